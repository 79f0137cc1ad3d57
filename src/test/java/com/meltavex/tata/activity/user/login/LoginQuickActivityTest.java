/*
 * Opens each of six login-related activities directly. It checks that each is the requested class
 * and is not finishing right after it opens, and prints each screen's text to standard output.
 */
package com.meltavex.tata.activity.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.meltavex.tata.AppDriver;
import com.meltavex.tata.activity.example.ExampleLogin;
import com.meltavex.tata.activity.example.ExampleLogin2;
import com.meltavex.tata.jmessage.activity.IMRegisterActivity;


import org.junit.Test;

/** The earlier login screens, which nothing in the app starts, are declared and open. */
public class LoginQuickActivityTest extends AppDriver {

    @Test
    public void theEarlierLoginScreensOpen() {
        for (Class<?> screen : new Class<?>[]{LoginQuickActivity.class, LoginVerifyActivity.class, LoginAssistActivity.class,
                ExampleLogin.class, ExampleLogin2.class, IMRegisterActivity.class}) {
            Activity shown = open(new Intent(app(), screen));
            assertEquals(screen, shown.getClass());
            // The class name is the failure message, so a screen that finishes on opening is named
            // in the report.
            assertFalse(screen.getSimpleName(), shown.isFinishing());
            System.out.println("SCREEN " + screen.getSimpleName() + ": " + screenText(shown));
        }
    }
}
