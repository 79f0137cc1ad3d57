/*
 * Covers two flows that start from Settings and both use SMS-code verification: changing the phone
 * number in an old-number step followed by a new-number step, and cancelling the account. verify
 * reads the code the fake backend sent to the number and submits it, so the phone field must
 * already hold that number. The tests check the toasts, the user stored in preferences, the phone
 * shown back in Settings and the backend's user records.
 */
package com.meltavex.tata.activity.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;
import com.meltavex.tata.bean.response.UserResponse;

import app.util2.PrefsUtils;

import org.junit.Test;

import org.robolectric.shadows.ShadowToast;

/** Changing the phone in two steps from Settings; cancelling the account from Settings. */
public class ChangePhoneActivityTest extends AppDriver {

    /** Sends the code to the phone field's number, types it and confirms. */
    private static void verify(Activity step, String phone) {
        // The phone field must already hold phone; the code is read from the fake backend's last
        // SMS to that number.
        step.findViewById(R.id.btn_send_verify).performClick();
        settle(500);
        ((EditText) step.findViewById(R.id.et_verify_code)).setText(backend.lastSmsCode(phone));
        step.findViewById(R.id.vConfirm).performClick();
        settle(600);
    }

    @Test
    public void theNewPhoneIsSavedAndShownInSettings() {
        signIn("13900001231");
        SettingsActivity settings = SettingsActivityTest.openSettings();
        Activity old = SettingsActivityTest.tap(settings, R.id.layout_editPhone);
        assertEquals("原手机号码验证", ((TextView) old.findViewById(R.id.tv_title)).getText().toString());
        // The old-number step is filled in with the signed-in phone.
        assertEquals("13900001231", ((EditText) old.findViewById(R.id.et_phone_number)).getText().toString());
        verify(old, "13900001231");
        Activity fresh = next();
        // Passing the old-number step closes it and opens the new-number step.
        assertTrue(old.isFinishing());
        assertEquals("新手机号码验证", ((TextView) fresh.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) fresh.findViewById(R.id.et_phone_number)).setText("13900001232");
        verify(fresh, "13900001232");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(fresh.isFinishing());
        // Both the locally stored user and the still-open Settings screen pick up the new number.
        assertEquals("13900001232", PrefsUtils.getObject("client.user", UserResponse.class).getPhone());
        assertEquals("13900001232", SettingsActivityTest.phoneShown(settings));
        // The backend record is now found under the new number.
        assertNotNull(backend.user("13900001232"));
    }

    @Test
    public void aWrongCodeOrATakenNumberIsRefused() {
        signIn("13900001233");
        // The second sign-in is the active one; the first number exists only so it can be offered
        // later as already taken.
        signIn("13900001234");
        SettingsActivity settings = SettingsActivityTest.openSettings();
        Activity old = SettingsActivityTest.tap(settings, R.id.layout_editPhone);
        // Confirming before requesting a code is refused.
        old.findViewById(R.id.vConfirm).performClick();
        settle(100);
        assertEquals("请获取短信验证码", ShadowToast.getTextOfLatestToast());
        old.findViewById(R.id.btn_send_verify).performClick();
        settle(500);
        String code = backend.lastSmsCode("13900001234");
        ((EditText) old.findViewById(R.id.et_verify_code)).setText(code.equals("0000") ? "1111" : "0000");
        old.findViewById(R.id.vConfirm).performClick();
        settle(500);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code opens no further screen.
        assertNull(next());
        ((EditText) old.findViewById(R.id.et_verify_code)).setText(code);
        old.findViewById(R.id.vConfirm).performClick();
        settle(500);
        Activity fresh = next();
        ((EditText) fresh.findViewById(R.id.et_phone_number)).setText("13900001233");
        fresh.findViewById(R.id.btn_send_verify).performClick();
        settle(500);
        assertEquals("该手机号已被注册", ShadowToast.getTextOfLatestToast());
        // A taken number leaves the send button enabled, so no countdown has started.
        assertTrue(fresh.findViewById(R.id.btn_send_verify).isEnabled());
    }

    @Test
    public void cancellingTheAccountDeletesItAndLogsOut() {
        signIn("13900001235");
        SettingsActivity settings = SettingsActivityTest.openSettings();
        Activity des = SettingsActivityTest.tap(settings, R.id.layout_logout);
        // The first screen is the cancellation notice; its confirm button leads to the code check.
        assertTrue(SettingsActivityTest.screenText(des).contains("注销说明"));
        Activity check = SettingsActivityTest.tap(des, R.id.btn_confirm);
        assertEquals(CheckLogoutActivity.class, check.getClass());
        assertEquals("13900001235", ((EditText) check.findViewById(R.id.et_phone_number)).getText().toString());
        verify(check, "13900001235");
        // Verification deletes the backend user and must log the app out.
        assertNull(backend.user("13900001235"));
        SettingsActivityTest.assertLoggedOut();
    }
}
