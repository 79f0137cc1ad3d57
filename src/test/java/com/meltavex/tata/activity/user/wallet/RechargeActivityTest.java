/*
 * Robolectric tests of the recharge screen. The screen lists amounts and pay types; choosing a
 * type after an amount posts the order, then hands payment to the pay SDK. `recharge` opens the
 * screen through main, avatar, wallet and Recharge. `tapRow` forces a layout so a list row exists
 * to click. `balance` asks the backend directly for the signed-in user's balance, apart from the
 * screen. The tests check the toasts for the pay SDK's answers, the unpaid orders that appear in
 * the bills, and that the server's balance does not change on the client's answer alone.
 */
package com.meltavex.tata.activity.user.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.WelcomeActivity;
import com.meltavex.tata.bean.response.TokenResponse;
import com.meltavex.tata.bean.response.UserResponse;
import com.google.gson.Gson;

import app.util2.PrefsUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Recharge: amounts and pay types, POST /pay, then Alipay's stand-in or the WeChat SDK. */
public class RechargeActivityTest extends AppDriver {

    private static RechargeActivity recharge(String phone) {
        // Signs in again, so calling this twice with the same phone starts a fresh path.
        signIn(phone);
        launch();
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        next().findViewById(R.id.image_head).performClick();
        next().findViewById(R.id.layout_wallet).performClick();
        next().findViewById(R.id.btn_recharge).performClick();
        RechargeActivity recharge = (RechargeActivity) next();
        settle(1000);
        return recharge;
    }

    /** Taps row `row` of a list (or the view `childId` in it). */
    static void tapRow(Activity screen, int listId, int row, int childId) {
        RecyclerView list = screen.findViewById(listId);
        // A list that was never laid out has no child views, so it is measured and given a
        // 1000×3000 box first.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // Null if the row lies outside the laid-out box, which makes the click throw.
        View item = list.getLayoutManager().findViewByPosition(row);
        (childId == 0 ? item : item.findViewById(childId)).performClick();
        settle(500);
    }

    /** The balance GET /user answers for the signed-in user. */
    private static String balance() throws java.io.IOException {
        // Reads the token the app saved at sign-in, so the request acts as the same user.
        TokenResponse token = PrefsUtils.getObject("client.token", TokenResponse.class);
        Request user = new Request.Builder().url(backend.baseUrl() + "user")
                .header("Authorization", token.getToken_type() + " " + token.getAccess_token()).build();
        // try-with-resources closes the response and its body after reading.
        try (Response response = new OkHttpClient().newCall(user).execute()) {
            return new Gson().fromJson(response.body().string(), UserResponse.class).getBalance();
        }
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysUnpaid() {
        backend.credit("13900006111", 10);
        RechargeActivity recharge = recharge("13900006111");
        // The listed amounts pair diamonds with prices: 60 for ¥6.00 and 300 for ¥30.00.
        assertTrue(screenText(recharge), screenText(recharge).contains("60钻 | ¥ 6.00 | 300钻 | ¥ 30.00"));
        assertTrue(screenText(recharge).contains("支付宝 | 微信"));

        // Row 1 chooses an amount; choosing pay type 0 then starts the payment at once.
        tapRow(recharge, R.id.recyclerView, 1, R.id.layout);
        tapRow(recharge, R.id.vListRechargeType, 0, 0);
        // With no answer queued, the pay call fails and the screen stays open.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(recharge.isFinishing());

        recharge.findViewById(R.id.tv_menu).performClick();
        Activity bills = next();
        settle(1000);
        // The order posted before payment remains in the bills as unpaid.
        assertTrue(screenText(bills), screenText(bills).contains("支付宝(未支付)"));
        assertTrue(screenText(bills).contains("+ 10.00钻"));
    }

    @Test
    public void weChatWithoutTheWeChatAppSaysSo() {
        RechargeActivity recharge = recharge("13900006112");
        tapRow(recharge, R.id.vListRechargeType, 0, 0);
        // Picking a pay type with no amount chosen only shows a prompt.
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());

        tapRow(recharge, R.id.recyclerView, 0, R.id.layout);
        tapRow(recharge, R.id.vListRechargeType, 1, 0);
        // Pay type 1 stops when WeChat is not installed, yet the order is already posted and shows
        // as unpaid below.
        assertEquals("您没有安装微信,无法使用微信支付", ShadowToast.getTextOfLatestToast());
        recharge.findViewById(R.id.tv_menu).performClick();
        Activity bills = next();
        settle(1000);
        assertTrue(screenText(bills).contains("微信(未支付)"));
    }

    @Test
    public void aPaidAnswerOpensTheTopUpsWhileTheServerKeepsTheBalance() throws Exception {
        RechargeActivity recharge = recharge("13900006113");
        tapRow(recharge, R.id.recyclerView, 0, R.id.layout);
        // Queues the answer the next pay call returns.
        PayTask.answerNextPayWith("9000");
        tapRow(recharge, R.id.vListRechargeType, 0, 0);
        // With this answer the screen finishes and opens the bills.
        assertTrue(recharge.isFinishing());
        Activity bills = next();
        settle(1000);
        // The bills open on tab 1, the top-ups.
        assertEquals(1, ((ViewPager) bills.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(screenText(bills).contains("支付宝(未支付)"));
        // The server still has the order unpaid and the balance at 0.00, because the client's
        // answer credits nothing.
        assertEquals("0.00", balance());

        // Queued before the second pass; this answer produces the "cancelled" toast.
        PayTask.answerNextPayWith("6001");
        RechargeActivity again = recharge("13900006113");
        tapRow(again, R.id.recyclerView, 0, R.id.layout);
        tapRow(again, R.id.vListRechargeType, 0, 0);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
    }
}
