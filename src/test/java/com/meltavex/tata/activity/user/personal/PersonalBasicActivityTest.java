/*
 * Drives the first-profile screen that a brand-new number reaches after its first one-tap login,
 * and provides picture helpers that other tests also call. firstLogin walks through launch,
 * splash, login and the page that follows. nextOf drains Robolectric's started-activity queue to
 * find a given screen. pickAndCrop plays the album, the system picker and the cropper by hand, so
 * the screen receives a real cropped file. The test then checks nickname validation, the stored
 * sex and nickname, the move to the main screen and the IM account created for the user.
 */
package com.meltavex.tata.activity.user.personal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.*;

import com.google.gson.JsonObject;
import com.meltavex.tata.*;
import com.meltavex.tata.activity.*;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.ImStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import java.io.*;

/** First profile: a first one-tap login leads here; nickname, sex and a 1:1 avatar, then the main screen. */
public class PersonalBasicActivityTest extends AppDriver {

    /** Launch -> one-tap login of a new number -> this screen. */
    static Activity firstLogin(String phone) {
        // The phone is handed over through a system property that the one-tap login is expected to
        // read; it has to be set before launch.
        System.setProperty("tata.auth.phone", phone);
        launch();
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        Activity login = next();
        login.findViewById(R.id.btn_login_quick).performClick();
        settle(300);
        // The page after quick login is handled without knowing its layout: every Button directly
        // under its root view is clicked.
        ViewGroup page = (ViewGroup) ((ViewGroup) next().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < page.getChildCount(); i++) if (page.getChildAt(i) instanceof Button) page.getChildAt(i).performClick();
        settle(1000);
        // Screens started on the way are skipped by nextOf.
        return nextOf(PersonalBasicActivity.class);
    }

    static Activity nextOf(Class<?> type) {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) if (intent.getComponent().getClassName().equals(type.getName())) return open(intent);
        return null;
    }

    /** Picks a picture (album stand-in, system picker) and crops it as the screen asks. */
    public static void pickAndCrop(Activity screen) throws Exception {
        // A 300x200 PNG written to the cache directory is the picture handed back; being wider
        // than tall, it is not already square and needs the 1:1 crop.
        File png = new File(app().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity shadow = shadowOf(screen);
        // The caller must already have tapped the control that starts the album for a result; that
        // pending start is taken from the queue here.
        Intent album = shadow.getNextStartedActivityForResult().intent;
        Activity albumScreen = Robolectric.buildActivity(EasyPhotosActivity.class, album).setup().get();
        Intent picker = shadowOf(albumScreen).getNextStartedActivityForResult().intent;
        // The album screen's own picker request is answered with the PNG's file URI, and whatever
        // result the album then sets is passed straight back to the calling screen.
        shadowOf(albumScreen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadow.receiveResult(album, shadowOf(albumScreen).getResultCode(), shadowOf(albumScreen).getResultIntent());
        // The screen starts the cropper only after receiving the album result, so this read has to
        // follow the forward above.
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        Activity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        shadow.receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        // The long wait leaves time for the upload that follows the crop; callers check the stored
        // picture URL right after.
        settle(1500);
    }

    @Test
    public void aNewUserSetsAvatarSexAndANicknameOfAtMostEightThenReachesTheMainScreenWithAnImAccount() throws Exception {
        Activity basic = firstLogin("13900017001");
        basic.findViewById(R.id.layout_head).performClick();
        pickAndCrop(basic);
        JsonObject user = backend.user("13900017001");
        assertTrue(user.get("avatar_url").getAsString().contains("/files/"));

        // Pressing start with the nickname still empty must be refused first.
        basic.findViewById(R.id.btn_start).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        settle(100);
        ((EditText) basic.findViewById(R.id.et_nickname)).setText("一二三四五六七八九");
        basic.findViewById(R.id.btn_start).performClick();
        assertEquals("昵称长度不能大于8位", ShadowToast.getTextOfLatestToast());
        settle(100);
        ((EditText) basic.findViewById(R.id.et_nickname)).setText("小蓝");
        basic.findViewById(R.id.rb_male).performClick();
        // Choosing male and then female checks that the last choice wins; the backend stores
        // female as 2.
        basic.findViewById(R.id.rb_female).performClick();
        basic.findViewById(R.id.btn_start).performClick();
        settle(1000);

        assertEquals("小蓝", backend.user("13900017001").get("nickname").getAsString());
        assertEquals(2, backend.user("13900017001").get("sex").getAsInt());
        assertNotNull(nextOf(MainV2Activity.class));
        // The IM user name is the prefix plus the backend id from the record fetched before the
        // profile was submitted.
        String imName = "meltavex@" + user.get("id").getAsLong();
        assertEquals(imName, JMessageClient.getMyInfo().getUserName());
        assertEquals("小蓝", ImStore.get().user(imName).getNickname());
    }
}
