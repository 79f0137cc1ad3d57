/*
 * Runs the version check that follows the splash. The backend's reported version comes from system
 * properties, and the screen after the main one is expected to be the update screen. A normal
 * update shows the close button, downloads the package, asks for install permission through the
 * system settings page, and then starts the installer. A forced update hides the close button, and
 * an unchanged version starts no further screen.
 */
package com.meltavex.tata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** GET /configs/version reporting a newer release opens the update screen, which downloads and installs it. */
public class UpdateActivityTest extends AppDriver {

    /**
     * Signs in and passes the splash, then skips the main screen with one next(). It allows 1000
     * ms for the version request, so the update screen has started before it is taken.
     */
    private static UpdateActivity openUpdate(String phone) {
        signIn(phone);
        launch();
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        next();
        settle(1000);
        return (UpdateActivity) next();
    }

    @After
    public void sameVersionAgain() {
        // The properties are process-wide, so without clearing them every later test would be
        // offered an update.
        System.clearProperty("tata.backend.version");
        System.clearProperty("tata.backend.forceupdate");
    }

    @Test
    public void aNewerVersionIsDownloadedAndInstalled() throws Exception {
        System.setProperty("tata.backend.version", "1.1");
        UpdateActivity update = openUpdate("13900001111");
        assertTrue(screenText(update).contains("V 1.1"));
        assertEquals(View.VISIBLE, update.image_close.getVisibility());
        update.btn_update.performClick();
        settle(1500);

        // not yet allowed to install apps: 设置 opens the system page, where the user allows it
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
        Intent settings = shadowOf(app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        // Order matters here: install permission is granted first, then the settings result is
        // handed back to the screen, then 200 ms pass for the installer to start.
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(update).receiveResult(settings, Activity.RESULT_OK, null);
        settle(200);
        Intent install = shadowOf(app()).getNextStartedActivity();
        // The latest toast is used as the failure message, so a missing installer intent shows
        // what the screen reported instead.
        assertNotNull(ShadowToast.getTextOfLatestToast(), install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("立即安装", update.btn_update.getText().toString());
        // The file at apkPath must hold exactly the text the test backend serves for version 1.1.
        assertEquals("APK 1.1", new String(Files.readAllBytes(new File(update.apkPath).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aForcedUpdateCannotBeClosed() {
        System.setProperty("tata.backend.version", "2.0.0");
        // forceupdate "1" together with a higher version must hide the close button.
        System.setProperty("tata.backend.forceupdate", "1");
        UpdateActivity update = openUpdate("13900001112");
        assertEquals(View.GONE, update.image_close.getVisibility());
    }

    @Test
    public void theSameVersionOpensNoUpdate() {
        signIn("13900001113");
        launch();
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        next();
        settle(1000);
        // A null from next() means no screen was started after the main one.
        assertNull(next());
    }
}
