/*
 * Checks the IM blacklist screen reached from Settings against the IM store that the tests fill.
 * imUser registers a name with a nickname and gender. The first test puts two such users on the
 * blacklist, reads the first row and removes it. The second test checks the empty view for a user
 * with no blocked contacts.
 */
package com.meltavex.tata.activity.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.android.api.model.UserInfo;

import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.user.login2.LoginQuickV2ActivityTest;

import java.util.Arrays;

import org.junit.Test;

/** The IM blacklist from Settings: names and avatars, and removing one. */
public class BlackListActivityTest extends AppDriver {

    private static void imUser(String name, String nickname, UserInfo.Gender gender) {
        // Registration must come first, since the nickname and gender are set on the record that
        // user(name) returns.
        ImStore.get().register(name, "pw");
        ImStore.get().user(name).setNickname(nickname);
        ImStore.get().user(name).setGender(gender);
    }

    @Test
    public void theListShowsNamesAndAvatarsAndRemovesOne() {
        SettingsActivity settings = SettingsActivityTest.settingsFrom(LoginQuickV2ActivityTest.loginToMain("13900001241"));
        imUser("meltavex@9124101", "小红", UserInfo.Gender.female);
        imUser("meltavex@9124102", "小明", UserInfo.Gender.male);
        // Rows are expected in the order given here, so 小红 comes first.
        JMessageClient.addUsersToBlacklist(Arrays.asList("meltavex@9124101", "meltavex@9124102"), null);
        Activity list = SettingsActivityTest.tap(settings, R.id.layout_blacklist);
        settle(300);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小红", ((TextView) first.findViewById(R.id.tv_nickname)).getText().toString());
        Drawable avatar = ((ImageView) first.findViewById(R.id.image_head)).getDrawable();
        assertNotNull(avatar);
        // No avatar is set for these users, so the row shows the placeholder picked by gender,
        // here the female one.
        assertEquals(R.mipmap.bg_female, shadowOf(avatar).getCreatedFromResId());
        first.findViewById(R.id.btn_del_black).performClick();
        settle(300);
        // Removal updates both the adapter and the IM store, leaving only 小明.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(1, ImStore.get().blacklist().size());
        assertEquals("小明", ImStore.get().blacklist().get(0).getNickname());
    }

    @Test
    public void anEmptyListShowsTheEmptyView() {
        signIn("13900001242");
        Activity list = SettingsActivityTest.tap(SettingsActivityTest.openSettings(), R.id.layout_blacklist);
        settle(300);
        assertTrue(list.findViewById(R.id.layout_empty).isShown());
    }
}
