/*
 * Robolectric test of the permission guide reached from Settings, run under a vendor brand value
 * written into `Build.BRAND` through reflection. The original brand is captured in a field when
 * the test instance is built and written back after the test, so the brand does not leak into
 * later tests in the same process. The test signs in, opens the guide, checks its picture list,
 * then taps the three setting entries in turn. After each tap it reads the next started intent,
 * checking the battery-optimisation request and the packages of the two vendor screens.
 */
package com.meltavex.tata.activity.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;

import org.junit.After;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** The permission guide from Settings: guide pictures and the system and vendor pages. */
public class SystemSettingActivityTest extends AppDriver {

    @After
    public void realBrand() {
        // Runs after each test, including failing ones, so the faked brand never reaches the next
        // test.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
    }

    /**
     * Read while the instance is built, which happens before the test body replaces the brand, so
     * it holds the real value for `realBrand` to restore.
     */
    private final String brand = Build.BRAND;

    @Test
    public void theGuideShowsPicturesAndOpensTheBatteryAndVendorPages() {
        // Set before the screens are opened, so the guide and its vendor-page intents are built
        // for this brand.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
        signIn("13900001251");
        Activity guide = SettingsActivityTest.tap(SettingsActivityTest.openSettings(), R.id.layout_permission);
        assertEquals(SystemSettingActivity.class, guide.getClass());
        settle(500);
        RecyclerView pics = guide.findViewById(R.id.recyclerView);
        assertTrue(pics.isShown());
        // Under this brand the guide lists exactly two pictures.
        assertEquals(2, pics.getAdapter().getItemCount());

        guide.findViewById(R.id.vSettingWhiteList).performClick();
        // `getNextStartedActivity` removes the intent it returns, so each later read sees only the
        // start caused by the next tap.
        Intent battery = shadowOf(guide).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        // The battery request names this app through a `package:` data URI.
        assertEquals("package:" + guide.getPackageName(), battery.getDataString());
        // Lets the previous start finish before the next tap.
        settle(100);
        guide.findViewById(R.id.vSettingSelfStart).performClick();
        assertEquals("com.miui.securitycenter", shadowOf(guide).getNextStartedActivity().getComponent().getPackageName());
        settle(100);
        guide.findViewById(R.id.vSettingUnlimited).performClick();
        assertEquals("com.miui.powerkeeper", shadowOf(guide).getNextStartedActivity().getComponent().getPackageName());
    }
}
