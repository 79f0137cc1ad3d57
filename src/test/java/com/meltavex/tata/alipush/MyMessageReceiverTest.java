/*
 * Checks how push notifications reach the app. push() broadcasts a PushMessages intent to this
 * package, and the tests read the result from the notices tab's dot, the stored user or the next
 * started screen. A type "14" notification shows the dot, and opening it leads to the follower's
 * PersonalHomeActivity. A type "12" notification sets the stored user's sound_status to 2, and
 * opening it with no screen up starts WelcomeActivity.
 */
package com.meltavex.tata.alipush;

import static com.meltavex.tata.activity.user.personal.PersonalHomeActivityTest.*;
import static com.meltavex.tata.activity.fragment.message.MessageListFragmentTest.tabs;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;

import com.alibaba.sdk.android.push.PushMessages;
import com.meltavex.tata.*;
import com.meltavex.tata.activity.WelcomeActivity;
import com.meltavex.tata.activity.user.personal.PersonalHomeActivity;
import com.meltavex.tata.bean.response.UserResponse;

import app.util2.PrefsUtils;

import org.junit.Test;

import java.util.*;

/** Push: a notification handed to MyMessageReceiver through the push stand-in marks tab 3; opening one routes to its screen. */
public class MyMessageReceiverTest extends AppDriver {

    private static void push(Intent intent) {
        // Limiting the broadcast to the app's package delivers it only to the app's own receivers,
        // and the settle call gives delivery time before the assertions run.
        app().sendBroadcast(intent.setPackage(app().getPackageName()));
        settle(300);
    }

    /** The notices tab's message dot. */
    private static int dot(Activity main) {
        ViewGroup item = (ViewGroup) tabs(main.findViewById(R.id.tab), new ArrayList<>()).get(3);
        for (int i = 0; i < item.getChildCount(); i++) {
            // The dot is the first child whose class is exactly View, so TextView or ImageView
            // children are passed over; the -1 for no dot matches neither GONE nor VISIBLE and
            // fails the assertion.
            if (item.getChildAt(i).getClass() == View.class) return item.getChildAt(i).getVisibility();
        }
        return -1;
    }

    @Test
    public void aFollowNoticeMarksTheNoticesTabAndOpeningItShowsTheFollowersPage() throws Exception {
        signIn("13900017701");
        launch();
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        Activity main = next();
        assertEquals(View.GONE, dot(main));
        long fan = api("13900017702", "GET", "user", null).get("id").getAsLong();
        api("13900017702", "POST", "follows", json("{\"follow_user_id\":" + backend.user("13900017701").get("id") + "}"));

        push(PushMessages.notification("新的关注", "用户7702 关注了你", Collections.singletonMap("type", "14")));
        assertEquals(View.VISIBLE, dot(main));

        push(PushMessages.opened("新的关注", "用户7702 关注了你", "{\"id\":\"" + fan + "\",\"type\":\"14\",\"extend\":\"\"}"));
        Activity page = next();
        assertTrue(page instanceof PersonalHomeActivity);
        assertEquals(fan, page.getIntent().getLongExtra("userId", 0));
        // Index 1 is the page the follow notice is expected to select, and userId is the
        // follower's id taken from the opened message's JSON.
        assertEquals(1, page.getIntent().getIntExtra("index", 0));
    }

    @Test
    public void anApprovalNoticeMakesTheStoredUserAnAnchorAndOpeningWithNoScreenStartsTheApp() {
        signIn("13900017703");
        push(PushMessages.notification("入驻审核", "恭喜您！您的入驻申请已通过审核", Collections.singletonMap("type", "12")));
        assertEquals(2, PrefsUtils.getObject("client.user", UserResponse.class).getSound_status());

        push(PushMessages.opened("入驻审核", "恭喜您！", "{\"id\":\"1\",\"type\":\"12\",\"extend\":\"\"}"));
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), started.getComponent().getClassName());
    }
}
