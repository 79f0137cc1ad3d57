/*
 * Checks the personal center screen and the About screen. openFromMain runs the launcher past the
 * splash and taps the main screen's avatar. rowOpens clicks one menu row and reports the simple
 * class name of the activity it started, or null when none started. The tests map each of the nine
 * rows to its screen and vary sound_status on the backend to show that row 1 depends on it. They
 * also follow About's two agreement links.
 */
package com.meltavex.tata.activity.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavex.tata.*;
import static com.meltavex.tata.activity.user.personal.PersonalHomeActivityTest.*;
import com.meltavex.tata.activity.WelcomeActivity;
import com.meltavex.tata.jmessage.activity.ChatActivity;
import com.meltavex.tata.jmessage.utils.JMClientUtils;

import org.junit.Test;
import org.robolectric.shadows.*;

/** My center (the alarm tab's avatar): GET /user, the menu rows, customer service; About from its row. */
public class PersonalCenterActivityTest extends AppDriver {

    public static Activity openFromMain(String phone) {
        signIn(phone);
        launch();
        // Advancing past the splash delay lets the welcome screen start the main screen, which
        // next() then returns.
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        Activity main = next();
        main.findViewById(R.id.image_head).performClick();
        return next();
    }

    private static String rowOpens(Activity center, int position) {
        RecyclerView menu = center.findViewById(R.id.recyclerView);
        // The adapter is attached after the screen opens, so the wait keeps row lookups from
        // running against an empty list.
        until(() -> menu.getAdapter() != null);
        row(menu, position).itemView.findViewById(R.id.layout).performClick();
        settle(100);
        Intent started = shadowOf(app()).getNextStartedActivity();
        // The greedy pattern drops everything up to the last dot, so
        // ".activity.user.SettingsActivity" becomes "SettingsActivity".
        return started == null ? null : started.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void theAvatarOpensMyCenterWhoseRowsOpenTheirScreensAndCustomerServiceChats() {
        Activity center = openFromMain("13900017101");
        assertTrue(center instanceof PersonalCenterActivity);
        assertTrue(until(() -> screenText(center).contains("用户7101")));
        // Rows 0 and 6 start no activity in this flow, so their expected value is null.
        String[] screens = {null, "ApplySettledActivity", "MyAppointmentActivity", "MyFriendsActivity", "MyGiftsActivity",
                "MyVoicesActivity", null, "SettingsActivity", "AboutActivity"};
        for (int i = 0; i < screens.length; i++) {
            assertEquals("row " + i, screens[i], rowOpens(center, i));
        }
        center.findViewById(R.id.image_menu).performClick();
        settle(300);
        Activity chat = next();
        assertTrue(chat instanceof ChatActivity);
        assertEquals("service", chat.getIntent().getStringExtra(JMClientUtils.TARGET_ID));
    }

    @Test
    public void theOrderRowFollowsTheAnchorStatus() {
        signIn("13900017102");
        // sound_status 2 makes row 1 open the order screen, 1 gives an under-review toast, and 3
        // shows a dialog carrying sound_failed_mark.
        backend.user("13900017102").addProperty("sound_status", 2);
        Activity center = open(new Intent(app(), PersonalCenterActivity.class));
        assertEquals("OrderVoiceActivity", rowOpens(center, 1));

        backend.user("13900017102").addProperty("sound_status", 1);
        // The center is reopened after each status change so it reads the updated user.
        center = open(new Intent(app(), PersonalCenterActivity.class));
        assertEquals(null, rowOpens(center, 1));
        assertEquals("申请审核中", ShadowToast.getTextOfLatestToast());

        backend.user("13900017102").addProperty("sound_status", 3);
        backend.user("13900017102").addProperty("sound_failed_mark", "声音不清晰");
        center = open(new Intent(app(), PersonalCenterActivity.class));
        assertEquals(null, rowOpens(center, 1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("声音不清晰"));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreementsFromConfigs() {
        signIn("13900017103");
        Activity about = open(new Intent(app(), AboutActivity.class));
        assertTrue(screenText(about).contains("V 1.0.0"));
        about.findViewById(R.id.tv_agreement).performClick();
        Activity agreement = next();
        // until polls because the agreement text appears only after the page has opened.
        assertTrue(until(() -> screenText(agreement).contains("用户协议")));
        settle(100);
        about.findViewById(R.id.tv_privacy_agreement).performClick();
        Activity privacy = next();
        assertTrue(until(() -> screenText(privacy).contains("隐私政策")));
    }
}
