/*
 * Robolectric tests of booking a wake-up call from a voice card. `anchor` makes a user an approved
 * anchor with bookings open through the API and is shared with other tests. `bookFromFeed` opens
 * the booking screen from the first feed page, and `pickTwoSlotsTomorrow` picks two adjacent slots
 * on tomorrow's page of the time screen. The first test sets the service type, time, another phone
 * verified by SMS code and a remark, then checks the stored order. The second test checks the two
 * stops: no time chosen, then no diamonds, which offers a recharge and creates no order.
 */
package com.meltavex.tata.activity.voice;

import static com.meltavex.tata.activity.fragment.voice.GoodVoiceFeedTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.MainV2Activity;
import com.meltavex.tata.activity.fragment.appointment.AppointmentTimesFragment;
import com.meltavex.tata.activity.fragment.voice.GoodVoiceListFragmentV3;
import com.meltavex.tata.activity.user.wallet.RechargeActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Booking a wake-up call from a voice card: type, time slots, another phone, remark, POST /mygetorders. */
public class AppointmentTest extends AppDriver {

    /**
     * Each phone signs in as a separate user in the fake backend.
     */
    static final String ANCHOR = "13900001511", BUYER = "13900001512", POOR = "13900001513", OTHER_PHONE = "13900001519";

    @Before
    public void mediaPlays() {
        // Each media data source reports a length of 60000 ms, so the feed's players can be
        // prepared.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** A user applies as anchor, passes review and opens bookings all day at 2 diamonds a slot. */
    public static void anchor(String phone) throws Exception {
        // Signing in by token gives the user that the apply, review and settings calls act on.
        String auth = token(phone);
        // The application needs only a one-byte voice file to be accepted.
        call(auth, "POST", "apply", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("voice", "v.mp3", RequestBody.create(MediaType.parse("audio/mp3"), new byte[]{1})).build());
        // Approval must come before the settings call so the user is an anchor when the settings
        // are saved.
        backend.review("apply", backend.user(phone).get("id").getAsLong(), true);
        // Status 1 opens bookings from 00:00 to 23:55 at 2 diamonds per slot.
        call(auth, "PATCH", "getsets", RequestBody.create(MediaType.parse("application/json"),
                "{\"status\":1,\"start\":\"00:00:00\",\"end\":\"23:55:00\",\"pre_price\":2}"));
    }

    private static AppointmentActivity bookFromFeed(String buyer) throws Exception {
        MainV2Activity main = voiceTab(buyer);
        // Page 0 of the voice tab is the feed that lists all anchors' cards.
        GoodVoiceListFragmentV3 all = page(main, 0);
        card(all, R.id.layout_appointment).performClick();
        // The card's appointment tap waits for a request before starting the booking screen.
        settle(800);
        return (AppointmentActivity) next();
    }

    /** Tomorrow's page of the time screen: the first two adjacent slots, then confirm. */
    private static void pickTwoSlotsTomorrow(AppointmentActivity booking) {
        booking.tv_time.performClick();
        AppointmentTimeV2Activity times = (AppointmentTimeV2Activity) next();
        // Page 1 is tomorrow, so the chosen slots are never already past.
        times.viewPager.setCurrentItem(1);
        settle(800);
        advance(50);
        AppointmentTimesFragment tomorrow = (AppointmentTimesFragment) times.fragments.get(1);
        // The first two rows are adjacent slots, starting at 00:00.
        tomorrow.recyclerView.getChildAt(0).findViewById(R.id.layout).performClick();
        tomorrow.recyclerView.getChildAt(1).findViewById(R.id.layout).performClick();
        times.findViewById(R.id.vConfirm).performClick();
        settle(100);
        // Confirming finishes the time screen and hands the slots back.
        assertTrue(times.isFinishing());
    }

    @Test
    public void aBuyerBooksAnAnchorForAnotherPhone() throws Exception {
        anchor(ANCHOR);
        // Publishing a recording puts the anchor's card in the feed.
        publish(ANCHOR, "起床号");
        // 100 diamonds cover the 4-diamond cost of two slots.
        backend.credit(BUYER, 100);
        AppointmentActivity booking = bookFromFeed(BUYER);
        assertEquals("用户1511", booking.tv_nickname.getText().toString());

        booking.tv_service_value.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) find(picker.findViewById(android.R.id.content), NumberPicker.class)).setValue(1);
        picker.findViewById(R.id.vConfirm).performClick();
        settle(50);
        // The field shows the title at the chosen index.
        assertEquals(booking.titles[1], booking.tv_service_value.getText().toString());

        pickTwoSlotsTomorrow(booking);
        // Two slots at 2 each cost 4.00 for 10 minutes.
        assertEquals("服务价格 : 4.00钻/10分钟", booking.tv_service_price.getText().toString());
        // Slots starting at 00:00 end at 00:10, so each slot is 5 minutes.
        assertTrue(booking.tv_time.getText().toString().endsWith("-00:10"));

        booking.findViewById(R.id.tv_edit).performClick();
        Intent asked = shadowOf(booking).getNextStartedActivityForResult().intent;
        AppointmentChangePhoneActivity change = (AppointmentChangePhoneActivity) open(asked);
        change.et_phone_number.setText(OTHER_PHONE);
        change.btn_send_verify.performClick();
        settle(800);
        // The fake backend's last code sent to this phone is typed in to verify it.
        change.et_verify_code.setText(backend.lastSmsCode(OTHER_PHONE));
        change.findViewById(R.id.vConfirm).performClick();
        settle(800);
        // Robolectric does not return results between activities on its own, so the verified phone
        // is passed to the booking screen here.
        shadowOf(booking).receiveResult(asked, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals(OTHER_PHONE, booking.tv_phone_number.getText().toString());

        booking.et_demand.setText("温柔一点");
        booking.findViewById(R.id.btn_appointment).performClick();
        settle(800);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = call(token(BUYER), "GET", "mygetorders", null).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(OTHER_PHONE, order.get("phone").getAsString());
        assertEquals(2, order.get("num").getAsInt());
        assertEquals(2, order.get("type").getAsInt());
        assertEquals("温柔一点", order.get("remark").getAsString());
        // The stored start is tomorrow at the first slot, 00:00.
        assertTrue(order.get("start").getAsString().endsWith(" 00:00:00"));
    }

    @Test
    public void withoutATimeOrEnoughDiamondsTheBookingStops() throws Exception {
        anchor(ANCHOR);
        publish(ANCHOR, "起床号");
        AppointmentActivity booking = bookFromFeed(POOR);
        booking.findViewById(R.id.btn_appointment).performClick();
        // With no time chosen the booking stops before any request.
        assertEquals("请设置预约时间", ShadowToast.getTextOfLatestToast());
        settle(50);

        pickTwoSlotsTomorrow(booking);
        booking.findViewById(R.id.btn_appointment).performClick();
        settle(800);
        // This user was never credited, so the booking request leads to the recharge dialog.
        Dialog recharge = ShadowDialog.getLatestDialog();
        assertEquals("余额不足,立即充值", ((android.widget.TextView) recharge.findViewById(R.id.confirm_message)).getText().toString());
        recharge.findViewById(R.id.confirm_positive).performClick();
        assertTrue(next() instanceof RechargeActivity);
        // No order was stored for this user.
        assertEquals(0, call(token(POOR), "GET", "mygetorders", null).getAsJsonArray("data").size());
    }

    /**
     * Depth-first search returning the first view, the root included, that is an instance of
     * `type`, or null when none is found.
     */
    private static android.view.View find(android.view.View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }
}
