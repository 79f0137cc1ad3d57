/*
 * Exercises the gift picker reached from a chat. chatWith signs both users in, registers the
 * recipient's IM account and opens the chat through the recipient's profile page. gifts opens the
 * picker from the chat menu and lays out its list, and give taps a row and confirms the price
 * dialog. The tests cover three cases: a paid gift that returns RESULT_OK and leads the chat to
 * the full-screen view, a gift the balance cannot cover that leads to recharge, and the service
 * account being refused as a recipient.
 */
package com.meltavex.tata.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.jpush.im.android.api.model.ImStore;

import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.frame.GiftFrameActivity;
import com.meltavex.tata.activity.user.personal.PersonalHomeActivity;
import com.meltavex.tata.activity.user.wallet.RechargeActivity;
import com.meltavex.tata.jmessage.activity.ChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

/** Sending a gift from the chat: GET /gifts, confirm a priced one, POST /giftlogs. */
public class GiftsActivityTest extends AppDriver {

    /** The chat with `to`, as `to`'s profile page opens it. */
    private static Activity chatWith(String phone, String to) {
        // The recipient signs in first so backend.user can find its id. Signing the sender in
        // afterwards leaves the sender as the active user.
        signIn(to);
        long toId = backend.user(to).get("id").getAsLong();
        // The IM account name is the prefix plus the recipient's user id, the same form the login
        // tests expect for the signed-in user.
        ImStore.get().register("meltavex@" + toId, "pw");
        signIn(phone);
        Activity home = open(new Intent(app(), PersonalHomeActivity.class).putExtra("userId", toId));
        home.findViewById(R.id.img_sendmsg).performClick();
        settle(1000);
        Activity chat = next();
        assertEquals(ChatActivity.class, chat.getClass());
        return chat;
    }

    private static GiftsActivity gifts(Activity chat) {
        chat.findViewById(R.id.image_menu).performClick();
        GiftsActivity gifts = (GiftsActivity) next();
        settle(1000);
        // Measuring and laying out the list in a 1000 by 3000 box creates its rows as child views,
        // so give can find them by position.
        gifts.recyclerView.measure(0, 0);
        gifts.recyclerView.layout(0, 0, 1000, 3000);
        return gifts;
    }

    /** Taps gift `row`, then the confirm dialog's OK; answers the dialog's message. */
    private static String give(GiftsActivity gifts, int row) {
        gifts.recyclerView.getLayoutManager().findViewByPosition(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.confirm_message)).getText().toString();
        dialog.findViewById(R.id.confirm_positive).performClick();
        settle(1000);
        return message;
    }

    @Test
    public void aGiftSentFromTheChatShowsFullScreen() {
        // A credit of 8 covers the 5.00 gift at row 1, leaving 3.
        backend.credit("13900006141", 8);
        Activity chat = chatWith("13900006141", "13900006142");
        GiftsActivity gifts = gifts(chat);
        assertTrue(screenText(gifts), screenText(gifts).contains("玫瑰 | 1.00钻 | 咖啡 | 5.00钻"));
        // Row 1 is the 5.00 gift; the dialog names it and its price before anything is spent.
        assertEquals("咖啡 礼物将扣除 5.00钻", give(gifts, 1));
        assertTrue(gifts.isFinishing());
        ShadowActivity shadow = shadowOf(gifts);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The shadow does not hand the result back on its own, so it is delivered to the chat,
        // which then opens the full-screen gift view.
        shadowOf(chat).receiveResult(gifts.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        Activity frame = next();
        assertEquals(GiftFrameActivity.class, frame.getClass());
        assertTrue(screenText(frame).contains("咖啡 | 赠送礼物"));
    }

    @Test
    public void tooLittleBalanceOffersARecharge() {
        backend.credit("13900006143", 8);
        GiftsActivity gifts = gifts(chatWith("13900006143", "13900006144"));
        // With 8 credited, the 100.00 gift at row 3 fails after confirmation, and a second dialog
        // offers a recharge whose OK starts RechargeActivity.
        assertEquals("跑车 礼物将扣除 100.00钻", give(gifts, 3));
        assertEquals("余额不足,立即充值", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirm_message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
        assertEquals(RechargeActivity.class, next().getClass());
        settle(500);
    }

    @Test
    public void theServiceAccountCannotReceiveGifts() {
        Intent intent = new Intent(app(), GiftsActivity.class).putExtra("TargetId", "service").putExtra("Title", "客服");
        signIn("13900006145");
        // Built with create() alone, because the activity is already finishing once creation is
        // done for the service target, after toasting the title.
        GiftsActivity gifts = org.robolectric.Robolectric.buildActivity(GiftsActivity.class, intent).create().get();
        assertEquals("客服 用户不能接收", ShadowToast.getTextOfLatestToast());
        assertTrue(gifts.isFinishing());
    }
}
