/*
 * Tests the notice list on the main screen's fourth tab. One account follows another through the
 * REST helpers, and the followed account opens the app and pulls the list. The test then checks
 * that the follow notice appears and keeps its unread mark when reloaded from the local database.
 * A tap on the notice must open the follower's personal page, and a long press followed by the
 * delete dialog must remove it.
 */
package com.meltavex.tata.activity.fragment.message;

import static com.meltavex.tata.activity.user.personal.PersonalHomeActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.*;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavex.tata.*;
import com.meltavex.tata.activity.*;
import com.meltavex.tata.activity.user.personal.PersonalHomeActivity;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import org.junit.Test;

import java.util.*;
import org.robolectric.shadows.ShadowDialog;

/** Notices: main screen tab 3; pull to refresh (GET /notices), a tap opens what the notice names, a long press deletes. */
public class MessageListFragmentTest extends AppDriver {

    /** The main screen's bottom tabs, in order. */
    public static List<View> tabs(View view, List<View> found) {
        // Depth-first walk that collects BaseTabItem views in layout order, so index 3 is the
        // fourth bottom tab; it does not look inside a tab item.
        if (view instanceof BaseTabItem) found.add(view);
        else if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tabs(((ViewGroup) view).getChildAt(i), found);
        return found;
    }

    @Test
    public void aPulledNoticeOpensItsUserPageAndALongPressDeletesIt() throws Exception {
        signIn("13900017601");
        // Both accounts sign in once so that they exist before the REST calls use them; the second
        // then sets its sex and follows the first, which creates the notice.
        signIn("13900017602");
        long fan = api("13900017602", "GET", "user", null).get("id").getAsLong();
        api("13900017602", "PATCH", "user", json("{\"sex\":1}"));
        api("13900017602", "POST", "follows", json("{\"follow_user_id\":" + backend.user("13900017601").get("id") + "}"));
        signIn("13900017601");
        launch();
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        Activity main = next();
        tabs(main.findViewById(R.id.tab), new ArrayList<>()).get(3).performClick();
        settle(300);
        // The notice list is a child fragment inside the fourth tab's fragment, found by its
        // container id.
        MessageListFragment notices = (MessageListFragment) ((MainV2Activity) main).fragments.get(3).getChildFragmentManager()
                .findFragmentById(R.id.message_container);
        notices.refreshLayout.autoRefresh();
        RecyclerView list = notices.recyclerView;
        assertTrue(until(() -> textOf(list).contains("关注了你")));
        // Read back from the database as after a restart, the notice keeps its unread state apart
        // from the sender's sex.
        app.db.MessageManager.getInstance().messageDao.detachAll();
        notices.initializationData();
        settle(100);
        // new_msg_disturb is the unread mark, so it must still show after the reload.
        assertEquals(View.VISIBLE, row(list, 0).itemView.findViewById(R.id.new_msg_disturb).getVisibility());

        row(list, 0).itemView.performClick();
        until(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Activity page = next();
        assertTrue(page instanceof PersonalHomeActivity);
        // The tap opens the follower's page and passes the follower's id as "userId".
        assertEquals(fan, page.getIntent().getLongExtra("userId", 0));

        row(list, 0).itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.jmui_delete_message).performClick();
        assertTrue(until(() -> !textOf(list).contains("关注了你")));
        // Deleting the only notice leaves the empty layout showing.
        assertEquals(View.VISIBLE, notices.layout_empty.getVisibility());
    }
}
