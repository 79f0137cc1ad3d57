/*
 * Tests SMS code login, opened from the one-tap screen's code button. Before each test, RxJava's
 * computation scheduler is replaced with a TestScheduler, and it is reset after, so the send-code
 * countdown moves only when tick advances it. sendCode types a phone and asks for a code, and
 * login types a code and submits it. The backend records the last code sent to each phone for the
 * tests to read. The cases are a returning user reaching the main screen, a new user asked for
 * basic info, a countdown that ends with the button restored, and bad input giving its toasts.
 */
package com.meltavex.tata.activity.user.login2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;

import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.MainV2Activity;
import com.meltavex.tata.activity.user.personal.PersonalBasicActivity;
import com.meltavex.tata.bean.response.TokenResponse;
import com.meltavex.tata.bean.response.UserResponse;


import app.util2.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowToast;

/** SMS code login, opened from the one-tap login screen. */
public class LoginVerifyV2ActivityTest extends AppDriver {

    /**
     * A virtual clock: work scheduled on it runs only when advanceTimeBy moves it forward.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void freshProcessStateAndATestClock() {
        // Schedulers.computation() consults this handler each time it is called, so the handler
        // must be in place before the activity starts its timer.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void realClock() {
        // Restores every RxJava hook so later tests run on real schedulers.
        RxJavaPlugins.reset();
    }

    private void tick(int seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        // After the clock moves, settle lets the main thread apply the new button state.
        settle(100);
    }

    private static Activity codeLogin() {
        LoginQuickV2ActivityTest.loginScreen().findViewById(R.id.btn_login_verify).performClick();
        Activity verify = next();
        assertEquals(LoginVerifyV2Activity.class, verify.getClass());
        return verify;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void sendCode(Activity a, String phone) {
        type(a, R.id.et_phone_number, phone);
        a.findViewById(R.id.btn_send_verify).performClick();
        settle(500);
    }

    private static void login(Activity a, String code) {
        type(a, R.id.et_verify_code, code);
        a.findViewById(R.id.btn_login).performClick();
        settle(800);
    }

    @Test
    public void theRightCodeLogsAReturningUserInToMain() {
        UserResponse known = signIn("13900001211");
        PrefsUtils.remove("client.token");
        PrefsUtils.remove("client.user");
        Activity verify = codeLogin();
        sendCode(verify, "13900001211");
        TextView send = verify.findViewById(R.id.btn_send_verify);
        // The send button stays disabled while the countdown runs.
        assertFalse(send.isEnabled());
        tick(1);
        // One second after sending, the label reads 59 seconds, so the countdown starts from 60.
        assertEquals("59秒", send.getText().toString());
        login(verify, backend.lastSmsCode("13900001211"));
        assertEquals(MainV2Activity.class, next().getClass());
        assertEquals(known.getId(), PrefsUtils.getObject("client.user", UserResponse.class).getId());
        assertEquals("meltavex@" + known.getId(), JMessageClient.getMyInfo().getUserName());
    }

    @Test
    public void aNewNumberIsAskedForBasicInfo() {
        Activity verify = codeLogin();
        sendCode(verify, "13900001212");
        login(verify, backend.lastSmsCode("13900001212"));
        assertEquals(PersonalBasicActivity.class, next().getClass());
        assertEquals(1, PrefsUtils.getObject("client.token", TokenResponse.class).getIs_new());
    }

    @Test
    public void theCountdownEndsWithTheButtonBack() {
        Activity verify = codeLogin();
        sendCode(verify, "13900001213");
        TextView send = verify.findViewById(R.id.btn_send_verify);
        // After 59 ticks the label shows 01. The 60th tick ends the countdown, restores the label
        // and enables the button.
        tick(59);
        assertEquals("01秒", send.getText().toString());
        tick(1);
        assertEquals("重新获取", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    @Test
    public void badPhonesAndCodesGiveTheirMessages() {
        Activity verify = codeLogin();
        // The checks run in order: no phone, a malformed phone, a code before any was sent, a code
        // sent to a different phone than the one typed, and a wrong code.
        verify.findViewById(R.id.btn_send_verify).performClick();
        settle(100);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        sendCode(verify, "1390000");
        assertEquals("您输入的手机号码有误", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastSmsCode("1390000"));
        type(verify, R.id.et_phone_number, "13900001214");
        login(verify, "1234");
        assertEquals("请获取短信验证码", ShadowToast.getTextOfLatestToast());
        sendCode(verify, "13900001214");
        // The code was sent to one phone but the field now holds another, so the real code is
        // rejected as a phone error.
        type(verify, R.id.et_phone_number, "13900001215");
        login(verify, backend.lastSmsCode("13900001214"));
        assertEquals("您输入的手机号码有误", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.et_phone_number, "13900001214");
        // Chooses whichever of two codes differs from the real one, so the submission is wrong in
        // every case.
        String wrong = backend.lastSmsCode("13900001214").equals("0000") ? "1111" : "0000";
        login(verify, wrong);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        // None of the failed attempts saved a token.
        assertNull(PrefsUtils.getObject("client.token", TokenResponse.class));
    }
}
