/*
 * Drives the share screen for a voice owned by another user. It checks that the grid offers four
 * targets. Tapping the first two targets raises the voice's share_num on the backend by one each,
 * while the last two leave it unchanged. Opening the screen with no ShareInfo extra makes the
 * first tap toast a failure. tap() clicks a grid cell by adapter position and then lets follow-up
 * work run.
 */
package com.meltavex.tata.activity.frame;

import static com.meltavex.tata.activity.user.personal.PersonalHomeActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltavex.tata.*;
import com.meltavex.tata.bean.ShareInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Share: ShareActivity's four targets through ShareHelper and the UMeng stand-in; a shared voice is reported. */
public class ShareActivityTest extends AppDriver {

    private static void tap(Activity share, int position) {
        RecyclerView grid = share.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // cells already bound can be tapped this way.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The pause gives the click's share and backend report time to finish before the next
        // assertion reads share_num.
        settle(500);
    }

    @Test
    public void sharingAVoiceToAnInstalledAppReportsItAndOtherTargetsDoNot() throws Exception {
        JsonObject sound = voice("13900017801", true);
        signIn("13900017802");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering this package with the shadow package manager makes the first target count as
        // installed, so the started intent is addressed to it.
        shadowOf(app().getPackageManager()).installPackage(wechat);
        ShareInfo info = new ShareInfo(1, sound.get("id").getAsLong(), "用户7801", "", sound.get("share_url").getAsString());
        Activity share = open(new Intent(app(), ShareActivity.class).putExtra("ShareInfo", info));
        assertEquals(4, ((RecyclerView) share.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        tap(share, 0);
        Intent sent = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        // Re-reading the voice after the first target shows share_num raised from 0 to 1.
        assertEquals(1, voice("13900017801", false).get("share_num").getAsInt());
        tap(share, 1);
        assertEquals(2, voice("13900017801", false).get("share_num").getAsInt());
        tap(share, 2);
        tap(share, 3);
        // The count stays at 2, so targets 2 and 3 do not report the share.
        assertEquals(2, voice("13900017801", false).get("share_num").getAsInt());
    }

    @Test
    public void openedWithoutShareInfoTheScreenSaysSharingFailed() {
        signIn("13900017803");
        Activity share = open(new Intent(app(), ShareActivity.class));
        tap(share, 0);
        // Without a ShareInfo extra there is nothing to share, and the tap ends in the failure
        // toast instead of starting an app.
        assertEquals("分享内容失败", ShadowToast.getTextOfLatestToast());
    }
}
