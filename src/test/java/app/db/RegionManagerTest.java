/*
 * Checks that region lookups read the regions database the app copies into its databases folder,
 * both after the main screen has set the copy going and when the lookup comes before any copy
 * exists. Each test clears DatabaseHelper's shared map and puts a new RegionManager in its holder.
 * The manager and its helper are therefore built against the current test's data folder.
 */
package app.db;

import static org.junit.Assert.*;

import com.meltavex.tata.AppDriver;
import com.meltavex.tata.activity.MainV2Activity;
import com.meltavex.tata.activity.WelcomeActivity;

import app.alarm.model.UserEntry2;
import app.util2.MiscHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/** The region tree of assets/regions.db, for the area picker and the city names. */
public class RegionManagerTest extends AppDriver {

    /** Each test is a new process on a new data folder: no helper open yet. */
    @Before
    public void freshProcess() throws ReflectiveOperationException {
        // SHARED is private, so reflection is needed to reach it. Clearing it drops any helper
        // opened against another test's folder.
        Field shared = DatabaseHelper.class.getDeclaredField("SHARED");
        shared.setAccessible(true);
        ((Map<?, ?>) shared.get(null)).clear();
    }

    private static List<String> names(List<UserEntry2> regions) {
        return regions.stream().map(UserEntry2::getName).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void theMainScreenCopiesTheRegionsThatThePickerAndCityNamesRead() {
        signIn("13900001331");
        launch();
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        assertEquals(MainV2Activity.class, next().getClass());
        settle(500);
        // Replacing the holder's instance makes the next getInstance return a manager built now,
        // after the main screen's work has settled.
        RegionManager.RegionManagerHolder.instance = new RegionManager();
        // Parent id 0 is the top level. Its first row is the country, whose children are then
        // listed by that row's id.
        UserEntry2 country = RegionManager.getInstance().loadByParentId(0L).get(0);
        assertEquals("中国", country.getName());
        assertTrue(names(RegionManager.getInstance().loadByParentId(country.getId())).contains("广东省"));
        assertEquals(".广州市", MiscHelper.getCityName(7));
        assertEquals("", MiscHelper.getCityName(0));
    }

    @Test
    public void regionsAskedForBeforeAnyCopyAreReadOnceTheCopyIsDone() {
        // No copied file exists yet, so the manager made next is the first reader of the regions.
        assertFalse(new File(app().getFilesDir().getParent(), "databases/regions.db").exists());
        RegionManager.RegionManagerHolder.instance = new RegionManager();
        // settle gives background work started since the manager was made time to post back before
        // any lookup runs.
        settle(500);
        assertEquals(".广州市", MiscHelper.getCityName(7));
        assertEquals("天河区", RegionManager.getInstance().loadByParentId(7L).get(0).getName());
    }
}
