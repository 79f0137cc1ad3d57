/*
 * Checks that AppUtils reads the UMENG_CHANNEL meta-data from the app's manifest and turns it into
 * a numeric code. The shipped value gives code 1. Rewriting the meta-data changes the code on the
 * next call: a mixed-case value gives 3 and another value gives 4.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void channelCodeComesFromTheManifestChannelCaseInsensitively() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("official", AppUtils.getChannel(app));
        assertEquals(1, AppUtils.getChannelCode(app));

        // The mutable package info is what the shadow package manager serves, so edits to its
        // metaData are seen by the next lookup.
        ApplicationInfo info = Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.metaData.putString("UMENG_CHANNEL", "HuaWei");
        assertEquals(3, AppUtils.getChannelCode(app));
        info.metaData.putString("UMENG_CHANNEL", "xiaomi");
        assertEquals(4, AppUtils.getChannelCode(app));
    }
}
