/*
 * Robolectric tests of the wallet screen. `walletIntent` walks launch, main screen, avatar and
 * "My" centre to the wallet entry, and returns the intent the app started without opening the
 * screen. The first test builds the wallet from that intent with an `ActivityController`, so it
 * can drive stop and restart by hand. It credits the account while the screen is stopped and
 * checks that the balance shown after the restart matches the server. The second test makes the
 * user an anchor and checks that Withdraw appears and opens the withdrawal screen.
 */
package com.meltavex.tata.activity.user.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The wallet: the balance from GET /user, fetched again on return; Withdraw for anchors only. */
public class MyWalletActivityTest extends AppDriver {

    /** Launch, main screen, avatar, "My" center, then the wallet entry: the intent the app starts. */
    private static Intent walletIntent(String phone) {
        signIn(phone);
        launch();
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        next().findViewById(R.id.image_head).performClick();
        next().findViewById(R.id.layout_wallet).performClick();
        // The wallet tap's start is read from the application's shadow, which queues it without
        // creating the screen.
        return Shadows.shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void theWalletShowsTheBalanceAndFetchesItAgainOnReturn() {
        backend.credit("13900006101", 120);
        // A controller, rather than `open`, keeps the lifecycle in the test's hands for the pause
        // and restart below.
        ActivityController<MyWalletActivity> controller = Robolectric.buildActivity(MyWalletActivity.class, walletIntent("13900006101")).setup();
        settle(1000);
        MyWalletActivity wallet = controller.get();
        // The 120 credited shows with two decimals as "120.00".
        assertEquals("120.00 钻", wallet.tv_brick.getText().toString());
        // A user who is not an anchor gets no Withdraw button.
        assertEquals(View.GONE, wallet.btn_withdraw.getVisibility());

        wallet.findViewById(R.id.btn_recharge).performClick();
        assertEquals(RechargeActivity.class, next().getClass());
        // Stopping the wallet stands for leaving it for the recharge screen.
        controller.pause().stop();
        // Credited while the wallet is stopped, so only a fresh fetch can show it.
        backend.credit("13900006101", 30);
        // The restart path makes the wallet fetch again: 120 + 30 shows as "150.00".
        controller.restart().start().resume();
        settle(1000);
        assertEquals("150.00 钻", wallet.tv_brick.getText().toString());

        wallet.findViewById(R.id.tv_menu).performClick();
        assertEquals(BillRecordActivity.class, next().getClass());
    }

    @Test
    public void anAnchorIsOfferedWithdrawal() {
        signIn("13900006102");
        // The approval must come before the wallet loads, because the button's visibility follows
        // the user's state.
        backend.review("apply", backend.user("13900006102").get("id").getAsLong(), true);
        Activity wallet = open(walletIntent("13900006102"));
        assertTrue(wallet.findViewById(R.id.btn_withdraw).isShown());
        wallet.findViewById(R.id.btn_withdraw).performClick();
        assertEquals(WithdrawActivity.class, next().getClass());
        // This user was never credited, so the balance reads "0.00".
        assertEquals("0.00 钻", ((TextView) wallet.findViewById(R.id.tv_brick)).getText().toString());
    }
}
