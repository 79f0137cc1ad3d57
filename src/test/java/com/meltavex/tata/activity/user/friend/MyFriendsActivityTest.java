/*
 * Builds follow relations through the backend API and checks the friends screen: its three tab
 * counts, and what the message button on the first mutual friend does. follow posts a follow from
 * one user to another and returns the followed user's id. openFriends opens the screen and selects
 * the last tab. messageFirstFriend taps the button in the first row of the first tab's list. Chat
 * opens for a mutual friend with an IM account. It is refused with a toast when the friend has no
 * IM account or the current user is blacklisted.
 */
package com.meltavex.tata.activity.user.friend;

import static com.meltavex.tata.activity.user.personal.PersonalHomeActivityTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.meltavex.tata.*;
import com.meltavex.tata.activity.fragment.friend.FriendsFragment;
import com.meltavex.tata.jmessage.activity.ChatActivity;
import com.meltavex.tata.jmessage.utils.JMClientUtils;

import cn.jpush.im.android.api.model.ImStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Friends: three tabs (mutual, following, fans) with their counts; a row's message button opens chat. */
public class MyFriendsActivityTest extends AppDriver {

    private static long follow(String from, String to) throws Exception {
        long id = backend.user(to).get("id").getAsLong();
        api(from, "POST", "follows", json("{\"follow_user_id\":" + id + "}"));
        return id;
    }

    private static MyFriendsActivity openFriends() {
        MyFriendsActivity friends = (MyFriendsActivity) open(new Intent(app(), MyFriendsActivity.class));
        friends.viewPager.setCurrentItem(2);
        settle(800);
        return friends;
    }

    private static void messageFirstFriend(MyFriendsActivity friends) {
        row(((FriendsFragment) friends.fragments.get(0)).recyclerView, 0).itemView.findViewById(R.id.btn_sendmsg).performClick();
    }

    @Test
    public void theTabsCountMutualFollowingAndFansAndARowOpensChat() throws Exception {
        // Each user signs in once so the backend holds its record before any follow refers to it.
        signIn("13900017401");
        signIn("13900017402");
        signIn("13900017403");
        signIn("13900017404");
        long mutual = follow("13900017401", "13900017402");
        follow("13900017402", "13900017401");
        follow("13900017401", "13900017403");
        follow("13900017404", "13900017401");
        // Only the mutual friend gets an IM account, and the viewing user is registered with the
        // IM client so the chat can open.
        ImStore.get().register(JMClientUtils.USER_PREFIX + mutual, "pw");
        JMClientUtils.register(app(), signIn("13900017401"));

        MyFriendsActivity friends = openFriends();
        // The first user follows the second and third, and is followed by the second and fourth.
        // That gives one mutual friend, two followed users and two fans.
        assertEquals("1", friends.friendCountView.getText().toString());
        assertEquals("2", friends.followCountView.getText().toString());
        assertEquals("2", friends.fansCountView.getText().toString());

        friends.viewPager.setCurrentItem(0);
        settle(300);
        messageFirstFriend(friends);
        settle(500);
        Activity chat = next();
        assertTrue(chat instanceof ChatActivity);
        assertEquals(JMClientUtils.USER_PREFIX + mutual, chat.getIntent().getStringExtra(JMClientUtils.TARGET_ID));
    }

    @Test
    public void chatIsRefusedToABlacklistedUserAndToAFriendWithoutAnImAccount() throws Exception {
        signIn("13900017405");
        signIn("13900017406");
        follow("13900017405", "13900017406");
        follow("13900017406", "13900017405");
        signIn("13900017405");
        MyFriendsActivity friends = openFriends();
        friends.viewPager.setCurrentItem(0);
        settle(300);
        messageFirstFriend(friends);
        settle(500);
        // The friend has no IM account, so the tap toasts instead of opening a chat.
        assertEquals("对方不在线", ShadowToast.getTextOfLatestToast());

        // With the current user blacklisted, the same tap shows the blacklist toast and starts no
        // activity.
        backend.blacklist("13900017405", true);
        messageFirstFriend(friends);
        settle(500);
        assertEquals("您已被放入系统黑名单", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next());
    }
}
