package com.meltavex.tata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meltavex.tata.AppDriver;
import com.meltavex.tata.activity.user.login2.LoginQuickV2Activity;

import org.junit.Test;

/** The start: the launcher's splash routes by the saved login. */
public class StartTest extends AppDriver {

    @Test
    public void withoutALoginTheSplashOpensOneTapLogin() {
        Activity splash = launch();
        assertTrue(splash instanceof WelcomeActivity);
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        assertEquals(LoginQuickV2Activity.class, next().getClass());
    }

    @Test
    public void aSignedInUserLandsOnTheMainScreen() {
        signIn("13800000001");
        launch();
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        Activity main = next();
        System.out.println("SCREEN " + main.getClass().getSimpleName() + ": " + screenText(main));
        assertEquals(MainV2Activity.class, main.getClass());
    }
}
