/*
 * Robolectric tests of the bill records screen, a tab pager whose fragments load records page by
 * page. The first test gives a user twelve wallet credits, opens the bills through avatar, wallet
 * and menu, and checks that 10 rows load, then 12 after a load-more. The second test approves an
 * anchor application and opens the bills from a withdrawal push instead. It checks that an anchor
 * gets a third tab and that the push selects it. `main` signs in, launches and waits out the
 * splash screen so `next()` returns the main screen.
 */
package com.meltavex.tata.activity.user.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.WelcomeActivity;
import com.meltavex.tata.activity.fragment.wallet.BillRecordFragment;

import app.util2.MiscHelper;

import org.junit.Test;

/** Bills: wallet, top-up and withdrawal records by page; the tab the caller or a push names. */
public class BillRecordActivityTest extends AppDriver {

    private static Activity main(String phone) {
        signIn(phone);
        launch();
        // Advancing the clock by the splash delay makes the welcome screen start the main screen.
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        return next();
    }

    @Test
    public void theWalletRecordsLoadPageByPage() {
        // Twelve credits of 1 to 12 diamonds make twelve wallet records, two more than one page.
        for (int i = 1; i <= 12; i++) {
            backend.credit("13900006131", i);
        }
        main("13900006131").findViewById(R.id.image_head).performClick();
        next().findViewById(R.id.layout_wallet).performClick();
        next().findViewById(R.id.tv_menu).performClick();
        BillRecordActivity bills = (BillRecordActivity) next();
        settle(1000);
        // A user who is not an anchor gets two tabs.
        assertEquals(2, ((TabLayout) bills.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals(0, bills.viewPager.getCurrentItem());
        BillRecordFragment wallet = (BillRecordFragment) bills.fragments.get(0);
        // The first request returns one page of 10 of the 12 records.
        assertEquals(10, wallet.dataList.size());

        // Triggers the second page request; the advance lets the refresh layout's callbacks run.
        wallet.refreshLayout.autoLoadMore();
        advance(1000);
        settle(500);
        // The second page adds the remaining 2, giving 10 + 2 = 12.
        assertEquals(12, wallet.dataList.size());
        assertTrue(screenText(bills).contains("系统充值 | + "));
    }

    @Test
    public void aWithdrawalPushOpensTheWithdrawalTabForAnAnchor() {
        signIn("13900006132");
        // An approved application makes this user an anchor before the main screen loads the
        // profile.
        backend.review("apply", backend.user("13900006132").get("id").getAsLong(), true);
        Activity main = main("13900006132");
        // Opens the screen this push payload points to, as tapping the notification would.
        MiscHelper.openPushTarget(main, "1", "13", "提现已处理", "");
        BillRecordActivity bills = (BillRecordActivity) next();
        settle(1000);
        // An anchor gets a third tab for withdrawals.
        assertEquals(3, ((TabLayout) bills.findViewById(R.id.tabLayout)).getTabCount());
        // The push selects the third tab (index 2).
        assertEquals(2, bills.viewPager.getCurrentItem());
    }
}
