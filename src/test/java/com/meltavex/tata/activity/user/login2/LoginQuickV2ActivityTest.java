/*
 * Drives the one-tap login screen reached from the launcher. The system property tata.auth.phone
 * supplies the number the number-auth page logs in with; it is set per test and cleared after each
 * one. loginScreen runs the splash with no saved login. oneTap taps one-tap login and then the
 * auth page's button, which tapText finds by its label. loginToMain combines these for an existing
 * user. The tests cover a new user, a returning user, backing out, a missing number, a denied
 * phone-state permission, the banner and the agreement links.
 */
package com.meltavex.tata.activity.user.login2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;

import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.MainV2Activity;
import com.meltavex.tata.activity.WelcomeActivity;
import com.meltavex.tata.activity.user.AgreementActivity;
import com.meltavex.tata.activity.user.personal.PersonalBasicActivity;
import com.meltavex.tata.bean.response.TokenResponse;
import com.meltavex.tata.bean.response.UserResponse;
import com.mobile.auth.gatewayauth.LoginAuthActivity;

import app.util2.PrefsUtils;
import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.After;

import org.junit.Test;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** One-tap login, its banner and agreement links, from the launcher. */
public class LoginQuickV2ActivityTest extends AppDriver {

    @After
    public void noNumber() {
        // Cleared after every test so a number set by one test cannot carry into the next.
        System.clearProperty("tata.auth.phone");
    }

    /** The launcher's splash without a saved login opens this screen. */
    public static Activity loginScreen() {
        launch();
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        Activity login = next();
        assertEquals(LoginQuickV2Activity.class, login.getClass());
        return login;
    }

    /** Taps one-tap login and answers the number-auth page's login button. */
    private static Activity oneTap(Activity login) {
        login.findViewById(R.id.btn_login_quick).performClick();
        settle(200);
        Activity page = next();
        assertEquals(LoginAuthActivity.class, page.getClass());
        // The auth page shows the number masked with asterisks.
        assertTrue(screenText(page).contains("****"));
        // The button is found by walking the page's view tree for its label.
        tapText(page.getWindow().getDecorView(), "本机号码一键登录");
        settle(800);
        return page;
    }

    /** A returning user of that phone logs in by one tap from the launcher; answers the main screen. */
    public static Activity loginToMain(String phone) {
        signIn(phone);
        // Removing the saved token and user after signIn makes the splash see a logged-out app and
        // open the login screen, while the backend still knows the phone.
        PrefsUtils.remove("client.token");
        PrefsUtils.remove("client.user");
        System.setProperty("tata.auth.phone", phone);
        oneTap(loginScreen());
        // Cleared right after the login so the number does not stay set for the rest of the
        // caller's steps.
        System.clearProperty("tata.auth.phone");
        Activity main = next();
        assertEquals(MainV2Activity.class, main.getClass());
        return main;
    }

    static boolean tapText(View view, String text) {
        // contentEquals compares with any CharSequence, so a styled label matches as well as a
        // plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            // Depth-first search in child order. The first matching view gets the click and its
            // performClick result is returned. The search returns false when nothing matches.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void oneTapLoginOfANewNumberSavesTheTokenAndAsksForBasicInfo() {
        System.setProperty("tata.auth.phone", "13900001201");
        Activity page = oneTap(loginScreen());
        // A new number gets a saved token but no saved user, and is sent on to the basic-info
        // screen.
        assertTrue(page.isFinishing());
        assertEquals(PersonalBasicActivity.class, next().getClass());
        assertNotNull(PrefsUtils.getObject("client.token", TokenResponse.class).getAccess_token());
        assertNull(PrefsUtils.getObject("client.user", UserResponse.class));
    }

    @Test
    public void oneTapLoginOfAReturningUserSavesTheUserLogsIntoImAndOpensMain() {
        loginToMain("13900001202");
        UserResponse known = new com.google.gson.Gson().fromJson(backend.user("13900001202"), UserResponse.class);
        assertEquals(known.getId(), PrefsUtils.getObject("client.user", UserResponse.class).getId());
        // The IM login uses the same account name form: the prefix plus the user id.
        assertEquals("meltavex@" + known.getId(), JMessageClient.getMyInfo().getUserName());
    }

    @Test
    public void backOnTheNumberPageToastsAndTheScreenStays() {
        System.setProperty("tata.auth.phone", "13900001203");
        Activity login = loginScreen();
        login.findViewById(R.id.btn_login_quick).performClick();
        settle(200);
        // Backing out of the auth page counts as a failed authorization: a toast, no new screen
        // and no saved token.
        next().onBackPressed();
        settle(200);
        assertEquals("登录授权失败,请使用短信验证码登录", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        assertFalse(login.isFinishing());
        assertNull(PrefsUtils.getObject("client.token", TokenResponse.class));
    }

    @Test
    public void withoutANumberOrThePhoneStatePermissionOnlyAToastShows() {
        Activity login = loginScreen();
        login.findViewById(R.id.btn_login_quick).performClick();
        settle(200);
        // No number is set yet, so the first tap produces only this toast.
        assertEquals("当前网络不支持,请检测网络后重试", ShadowToast.getTextOfLatestToast());
        System.setProperty("tata.auth.phone", "13900001204");
        // Denying the permission makes the next tap request it. The denial is then fed back
        // through onRequestPermissionsResult as the system would deliver it.
        shadowOf(app()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        login.findViewById(R.id.btn_login_quick).performClick();
        settle(200);
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        settle(200);
        assertEquals("未授权权限，一键登录功能不能使用", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void theBannerShowsTheLoginPageAdverts() {
        BGABanner banner = loginScreen().findViewById(R.id.banner);
        // The banner holds exactly one item built from the login page's adverts.
        assertEquals(1, banner.getItemCount());
    }

    @Test
    public void theAgreementLinksShowTheUserAndPrivacyTexts() {
        Activity login = loginScreen();
        login.findViewById(R.id.tv_agreement).performClick();
        Activity user = next();
        assertEquals(AgreementActivity.class, user.getClass());
        assertTrue(screenText(user), screenText(user).contains("用户协议"));
        login.findViewById(R.id.tv_privacy_agreement).performClick();
        Activity privacy = next();
        assertTrue(screenText(privacy), screenText(privacy).contains("隐私政策"));
    }
}
