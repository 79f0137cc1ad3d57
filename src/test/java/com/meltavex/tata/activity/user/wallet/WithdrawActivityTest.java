/*
 * Robolectric tests of the withdrawal screen, open to anchors only. `withdraw` prepares an
 * approved anchor with a payout account and 300 diamonds, then opens the screen through main,
 * avatar, wallet and Withdraw. `submit` puts new text in the amount field and taps submit. The
 * tests follow the fee and payout as the amount is typed, a successful application that opens the
 * withdrawals tab, the refusals for bad amounts, and the customer-service link that opens a chat.
 */
package com.meltavex.tata.activity.user.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.WelcomeActivity;
import com.meltavex.tata.jmessage.activity.ChatActivity;
import com.meltavex.tata.jmessage.utils.JMClientUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Withdraw (anchors): GET /payout, the payout after the fee, POST /payout, customer service. */
public class WithdrawActivityTest extends AppDriver {

    private static WithdrawActivity withdraw(String phone) {
        signIn(phone);
        // Approval makes the user an anchor, so the wallet shows Withdraw.
        backend.review("apply", backend.user(phone).get("id").getAsLong(), true);
        // The screen shows this account masked, keeping its first 3 and last 4 digits.
        backend.user(phone).addProperty("out_alipay", "13800138000");
        // The 300 credited is the most that can be withdrawn.
        backend.credit(phone, 300);
        launch();
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        next().findViewById(R.id.image_head).performClick();
        next().findViewById(R.id.layout_wallet).performClick();
        next().findViewById(R.id.btn_withdraw).performClick();
        WithdrawActivity withdraw = (WithdrawActivity) next();
        settle(1000);
        return withdraw;
    }

    private static void submit(WithdrawActivity screen, String typed) {
        // The field is emptied first so the appended text replaces the old amount instead of
        // adding to it.
        screen.et_balance.setText("");
        screen.et_balance.getText().append(typed);
        screen.btn_submit.performClick();
        settle(500);
    }

    @Test
    public void aWithdrawalIsAppliedForAndShownInTheWithdrawals() {
        WithdrawActivity withdraw = withdraw("13900006121");
        assertTrue(screenText(withdraw) + ShadowToast.getTextOfLatestToast() + org.robolectric.shadows.ShadowDialog.getLatestDialog(), screenText(withdraw).contains("最多可提现: 300钻 | 138****8000"));
        withdraw.et_balance.setText("100");
        // The 5% fee on 100 is 5.00, leaving a payout of 95.00.
        assertEquals("预计到账金额: ¥ 95.00元", withdraw.tv_money.getText().toString());
        assertEquals("手续费:¥ 5.00元 (每笔提现金额的 5.0 %)", withdraw.tv_service_charge.getText().toString());

        withdraw.btn_submit.performClick();
        settle(500);
        assertEquals("申请提现成功,请等待审核", ShadowToast.getTextOfLatestToast());
        // On success the screen finishes and opens the bills.
        assertTrue(withdraw.isFinishing());
        Activity bills = next();
        settle(1000);
        // The bills open on the withdrawals tab (index 2).
        assertEquals(2, ((ViewPager) bills.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(screenText(bills).contains("审核中 | 95.00 元 | 手续费: 5.00元"));
    }

    @Test
    public void emptyNonNumericZeroTooMuchAndTooLongAreRefused() {
        WithdrawActivity withdraw = withdraw("13900006122");
        submit(withdraw, "");
        assertEquals("请输入提现数量", ShadowToast.getTextOfLatestToast());
        submit(withdraw, "abc");
        // Letters are refused by the field, so "abc" leaves it empty and hits the empty-amount
        // check.
        assertEquals("", withdraw.et_balance.getText().toString());
        assertEquals("请输入提现数量", ShadowToast.getTextOfLatestToast());
        submit(withdraw, "0");
        assertEquals("提现数量必须大于0", ShadowToast.getTextOfLatestToast());
        // With 0 typed, the fee and payout work out to 0.00.
        assertEquals("预计到账金额: ¥ 0.00元", withdraw.tv_money.getText().toString());
        submit(withdraw, "500");
        // 500 is more than the 300 balance; the button stays enabled and the screen stays open.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(withdraw.btn_submit.isEnabled());
        assertFalse(withdraw.isFinishing());
        submit(withdraw, "12345678901"); // more digits than an int holds: the field keeps nine
        assertEquals("123456789", withdraw.et_balance.getText().toString());
        // 123456789 is still above the balance, so the same refusal follows.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());

        withdraw.findViewById(R.id.tv_withdraw_all).performClick();
        // Withdraw-all fills in the whole 300 balance.
        assertEquals("300", withdraw.et_balance.getText().toString());
    }

    @Test
    public void customerServiceOpensTheChatWithService() {
        WithdrawActivity withdraw = withdraw("13900006123");
        withdraw.tv_service.performClick();
        settle(1000);
        Activity chat = next();
        assertEquals(ChatActivity.class, chat.getClass());
        // The chat opens with the conversation target "service".
        assertEquals("service", chat.getIntent().getStringExtra(JMClientUtils.TARGET_ID));
    }
}
