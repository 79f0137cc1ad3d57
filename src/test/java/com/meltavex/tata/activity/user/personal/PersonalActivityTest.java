/*
 * Drives the profile-edit screen end to end, reaching it as a user does from the personal center
 * and checking what the fake backend stores after saving. openFromMyCenter opens the screen,
 * changeField runs each text row through its separate field-editing screen, and save presses the
 * menu and waits for the request. Each test signs in its own number and seeds the backend user
 * record before opening the screen, so the seeded values are what the screen starts from.
 */
package com.meltavex.tata.activity.user.personal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.meltavex.tata.activity.user.personal.PersonalHomeActivityTest.*;

import android.app.*;
import android.content.Intent;
import android.widget.*;

import com.google.gson.JsonObject;
import com.meltavex.tata.*;
import com.meltavex.tata.activity.user.PersonalCenterActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** Edit profile: my center -> the edit button -> PersonalActivity; fields, then save (PATCH /user). */
public class PersonalActivityTest extends AppDriver {

    /**
     * Reuses the personal-center navigation and taps its edit-profile icon; next() is expected to
     * yield the screen that tap started.
     */
    private static Activity openFromMyCenter(String phone) {
        PersonalCenterActivityTest.openFromMain(phone).findViewById(R.id.image_edit_profile).performClick();
        return next();
    }

    /**
     * Edits one text row: the row tap starts a field-editing screen, which is built by hand from
     * that intent because Robolectric only records started activities.
     */
    private static void changeField(Activity edit, int row, String text) {
        edit.findViewById(row).performClick();
        settle(100);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        ActivityController<ChangeFieldsActivity> change = Robolectric.buildActivity(ChangeFieldsActivity.class, intent).setup();
        ((EditText) change.get().findViewById(R.id.et_field)).setText(text);
        // No confirm button is pressed and no result is delivered by hand; the typed text is
        // expected to reach the edit screen as the field screen is paused, stopped and destroyed,
        // and the backend asserts after save depend on that.
        change.pause().stop().destroy();
        settle(100);
    }

    private static void save(Activity edit) {
        // The first wait lets earlier field updates settle before save; the longer wait after the
        // tap gives the PATCH and the screen's finish time to complete.
        settle(100);
        edit.findViewById(R.id.tv_menu).performClick();
        settle(800);
    }

    @Test
    public void aUserEditsAvatarNicknameSignatureBirthdayAndAreaThenSaves() throws Exception {
        signIn("13900017201");
        // Seeding a birthday makes the date dialog open on it, so confirming the dialog unchanged
        // must store 1995-06-01 again, as the startsWith check below expects.
        backend.user("13900017201").addProperty("birthday", "1995-06-01");
        Activity edit = openFromMyCenter("13900017201");
        assertTrue(edit instanceof PersonalActivity);
        // The avatar is uploaded as soon as the crop returns, before save, which is why avatar_url
        // is checked here already.
        edit.findViewById(R.id.image_head).performClick();
        PersonalBasicActivityTest.pickAndCrop(edit);
        assertTrue(backend.user("13900017201").get("avatar_url").getAsString().contains("/files/"));
        changeField(edit, R.id.layout_nickname, "晨光");
        changeField(edit, R.id.layout_des, "早起的鸟儿");
        edit.findViewById(R.id.layout_birthday).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        date.findViewById(R.id.vConfirm).performClick();
        settle(100);
        edit.findViewById(R.id.layout_area).performClick();
        // The area picker is a second dialog that may appear later; waiting until the latest
        // dialog differs from the date dialog avoids confirming the wrong one.
        until(() -> ShadowDialog.getLatestDialog() != date);
        ShadowDialog.getLatestDialog().findViewById(R.id.vConfirm).performClick();
        // Whatever area the picker opens on is accepted; it only has to be non-empty, and the same
        // text must come back as the stored address.
        String place = ((TextView) edit.findViewById(R.id.tv_area)).getText().toString();
        assertNotEquals("", place);
        save(edit);

        JsonObject user = backend.user("13900017201");
        assertEquals("晨光", user.get("nickname").getAsString());
        assertEquals("早起的鸟儿", user.get("introduction").getAsString());
        assertTrue(user.get("birthday").getAsString().startsWith("1995-06-01"));
        assertEquals(place, user.get("address").getAsString());
        assertTrue(user.get("area_id").getAsLong() > 0);
        // Sex is never touched in this test, so the stored value stays 0.
        assertEquals(0, user.get("sex").getAsInt());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aSetSexIsLockedAndASignatureOverFortyOrABirthdayOfTodayIsRefused() {
        signIn("13900017202");
        // With sex already set to 2 the radio buttons are locked.
        backend.user("13900017202").addProperty("sex", 2);
        Activity edit = openFromMyCenter("13900017202");
        assertFalse(edit.findViewById(R.id.rb_male).isEnabled());
        // Ten characters repeated four times plus one gives 41, one over the 40-character limit
        // the toast names.
        changeField(edit, R.id.layout_des, "一二三四五六七八九十".repeat(4) + "一");
        save(edit);
        assertEquals("签名长度不能大于40位", ShadowToast.getTextOfLatestToast());
        changeField(edit, R.id.layout_des, "你好");
        settle(100);
        // No birthday is seeded for this user, so the dialog is expected to open on today's date,
        // and confirming it is refused.
        edit.findViewById(R.id.layout_birthday).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.vConfirm).performClick();
        save(edit);
        assertEquals("生日选择不能大于当前日期", ShadowToast.getTextOfLatestToast());
        // Both refused saves left the backend untouched, so the introduction is still empty.
        assertEquals("", backend.user("13900017202").get("introduction").getAsString());
    }
}
