/*
 * Robolectric tests of wake-up bookings seen from both sides of an order. `bookTomorrow` makes the
 * anchor, credits the buyer and books through the API. `personalItem` walks from the voice tab's
 * avatar to a personal-centre menu entry and returns the screen it starts. `rowText` flattens a
 * list's first row into one string. The anchor-side test edits the loaded row models in place
 * (current time, status) to drive the row's handler button without waiting for real time to pass.
 * The last test round-trips the booking switch and price through the setting screen and checks the
 * server's stored values.
 */
package com.meltavex.tata.activity.user.voice;

import static com.meltavex.tata.activity.fragment.voice.GoodVoiceFeedTest.*;
import static com.meltavex.tata.activity.voice.AppointmentTest.anchor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.MainV2Activity;
import com.meltavex.tata.activity.fragment.GoodVoiceFragment;
import com.meltavex.tata.activity.fragment.voice.OrderVoiceListFragment;
import com.meltavex.tata.activity.user.PersonalCenterActivity;

import app.util2.TimeUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Bookings seen by the buyer (MyAppointmentActivity) and by the anchor (OrderVoiceActivity, OrderSettingActivity). */
public class OrderVoiceActivityTest extends AppDriver {

    /**
     * The two phone numbers sign in as separate users in the fake backend.
     */
    static final String ANCHOR = "13900001521", BUYER = "13900001522";

    @Before
    public void mediaPlays() {
        // Each media data source reports a length of 60000 ms, so players the screens create can
        // be prepared by the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** The buyer books the anchor's first two slots of tomorrow. */
    private static String bookTomorrow(String time) throws Exception {
        // Sets up bookings open all day at 2 diamonds a slot, so two slots cost 4.
        anchor(ANCHOR);
        // A credit of 100 covers the 4-diamond booking.
        backend.credit(BUYER, 100);
        // Today's date plus the given clock time, moved one day ahead, so the booking is always in
        // the future.
        String start = TimeUtils.addTime(TimeUtils.formatNow(TimeUtils.DATE_FORMAT) + " " + time, TimeUtils.DATE_PATTERN, java.util.Calendar.DATE, 1);
        JsonObject done = call(token(BUYER), "POST", "mygetorders", RequestBody.create(MediaType.parse("application/json"),
                "{\"user_id\":" + backend.user(ANCHOR).get("id") + ",\"start\":\"" + start + "\",\"num\":2,\"type\":1,\"remark\":\"早点\"}"));
        // The server answers with this message only when the order was created.
        assertEquals("预约成功", done.get("message").getAsString());
        return start;
    }

    /** From the voice tab's avatar to the personal centre, then the menu item at that position. */
    public static Activity personalItem(String phone, int position) {
        // Signs in with this phone and returns the main screen on its voice tab.
        MainV2Activity main = voiceTab(phone);
        ((GoodVoiceFragment) main.fragments.get(1)).image_head.performClick();
        // `next()` returns the screen started by the avatar tap.
        PersonalCenterActivity centre = (PersonalCenterActivity) next();
        // The wait, then the clock advance, let the centre's menu list load and lay out, so
        // `getChildAt(position)` finds a row.
        settle(500);
        advance(50);
        // `position` counts rows on screen, so it only matches the menu entry if every row above
        // it is laid out.
        centre.recyclerView.getChildAt(position).findViewById(R.id.layout).performClick();
        settle(500);
        // Returns the screen the menu entry started.
        return next();
    }

    /**
     * Reads only the first laid-out row, so the test list must hold its order at index 0.
     */
    private static String rowText(androidx.recyclerview.widget.RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // Throws a ClassCastException if the first row is a plain View rather than a ViewGroup.
        android.view.ViewGroup row = (android.view.ViewGroup) list.getChildAt(0);
        collectText(row, out);
        return out.toString();
    }

    /**
     * Walks the view tree depth-first and appends every TextView's text followed by '|'. For a row
     * holding "A" and then a group with "B", the result is "A|B|". The bar lets assertions match a
     * whole field, such as "10|". Buttons and edit fields are TextViews, so their text is included
     * too.
     */
    private static void collectText(android.view.View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectText(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void theBuyerSeesTheBookingInMyAppointments() throws Exception {
        // The buyer's tests use 01:00 and the anchor's 02:00.
        bookTomorrow("01:00:00");
        // Position 2 of the centre menu opens the buyer's appointments.
        MyAppointmentActivity mine = (MyAppointmentActivity) personalItem(BUYER, 2);
        settle(500);
        advance(50);
        String row = rowText(mine.recyclerView);
        assertTrue(row, row.contains("用户1521|"));
        // The two booked slots show as a 10-minute duration.
        assertTrue(row, row.contains("预约时长 : 10分钟"));
        assertTrue(row, row.contains("叫醒服务 : 早点"));
        // With no other phone chosen, the booking carries the buyer's own number.
        assertTrue(row, row.contains("电话 : " + BUYER));
    }

    @Test
    public void theAnchorSeesCountsAndCallsTheBuyerWhenTheTimeComes() throws Exception {
        String start = bookTomorrow("02:00:00");
        OrderVoiceActivity orders = (OrderVoiceActivity) personalItem(ANCHOR, 1);
        settle(500);
        advance(50);
        // The single booking counts both as pending and in the total.
        assertEquals("1", orders.pendingCountView.getText().toString());
        assertEquals("1", orders.allCountView.getText().toString());
        OrderVoiceListFragment pending = (OrderVoiceListFragment) orders.fragments.get(0);
        // Some text field in the row reads exactly "10", the two slots' minutes.
        assertTrue(rowText(pending.recyclerView).contains("10|"));

        // Setting the row's current time to its start makes the row treat the call as due without
        // the test clock reaching tomorrow.
        pending.dataList.get(0).setNow(start); // the booked time has come
        pending.adapter.notifyDataSetChanged();
        advance(50);
        pending.recyclerView.getChildAt(0).findViewById(R.id.tv_handler).performClick();
        // Lets the handler's request and the dial start complete before the started intent is
        // read.
        settle(800);
        Intent dial = shadowOf(orders).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:" + BUYER, dial.getDataString());
        // After the call the server no longer lists the order among the anchor's pending ones
        // (`type=1`).
        assertEquals(0, call(token(ANCHOR), "GET", "getsetorders?type=1", null).getAsJsonArray("data").size());

        // Only the row model changes here; the server is not touched.
        pending.dataList.get(0).setStatus(2); // the same row now shows a finished order
        pending.adapter.notifyDataSetChanged();
        advance(50);
        android.view.View row = pending.recyclerView.getChildAt(0);
        assertEquals("完成拨打待审核", ((TextView) row.findViewById(R.id.tv_effective_time)).getText().toString());
        row.findViewById(R.id.tv_handler).performClick();
        settle(800);
        // For a finished order the handler starts nothing.
        assertNull(shadowOf(orders).getNextStartedActivity());
        pending.dataList.get(0).setStatus(0);
        pending.adapter.notifyDataSetChanged();
        advance(50);
        // Status 0 leaves the label empty, so the label depends only on the status.
        assertEquals("", ((TextView) pending.recyclerView.getChildAt(0).findViewById(R.id.tv_effective_time)).getText().toString());
    }

    @Test
    public void theAnchorTurnsBookingsOffAndSetsAPrice() throws Exception {
        anchor(ANCHOR);
        OrderVoiceActivity orders = (OrderVoiceActivity) personalItem(ANCHOR, 1);
        settle(500);
        // The label reflects the 00:00–23:55 window that `anchor` saved.
        assertEquals("接单 : 00:00-23:55 >", orders.tv_appointment_status.getText().toString());
        orders.tv_appointment_status.performClick();
        settle(500);
        // The setting screen is started for a result, so the test takes its intent and opens it
        // itself.
        Intent asked = shadowOf(orders).getNextStartedActivityForResult().intent;
        OrderSettingActivity setting = (OrderSettingActivity) open(asked);
        advance(50);
        assertTrue(setting.cb_switch_status.isChecked());
        // Turns bookings off; the switch started checked because `anchor` saved status 1.
        setting.cb_switch_status.performClick();
        // Row 2 of the price list selects the price the server later reports as 5.0.
        setting.recyclerView.getChildAt(2).findViewById(R.id.layout).performClick();
        setting.findViewById(R.id.tv_confirm).performClick();
        settle(800);
        // Robolectric does not return results between activities on its own, so the setting
        // screen's result is handed to the orders screen here.
        shadowOf(orders).receiveResult(asked, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        assertEquals("接单 : 未开启 >", orders.tv_appointment_status.getText().toString());
        // Reads the stored settings back by user id to check what the confirm tap saved.
        JsonObject sets = call(token(ANCHOR), "GET", "getsets/" + backend.user(ANCHOR).get("id"), null);
        assertEquals(0, sets.get("status").getAsInt());
        assertEquals(5.0, sets.get("pre_price").getAsDouble(), 0.001);
    }
}
