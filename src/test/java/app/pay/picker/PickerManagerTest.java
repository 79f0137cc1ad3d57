/*
 * Opens three pickers and checks that the value confirmed in each dialog lands in the text field
 * of the screen that opened it: the profile's birthday and area, the new alarm's time and the
 * booking's service. The pick helper works on whichever dialog ShadowDialog recorded last. It sets
 * NumberPicker values by view id, then clicks the confirm view, so each test opens its picker just
 * before calling pick.
 */
package app.pay.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.WelcomeActivity;
import com.meltavex.tata.activity.alarmclock.AlarmClockAddActivity;
import com.meltavex.tata.activity.user.personal.PersonalActivity;
import com.meltavex.tata.activity.voice.AppointmentActivity;
import com.meltavex.tata.bean.response.GoodVoiceResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The pickers hand what was picked back to the screens that opened them. */
public class PickerManagerTest extends AppDriver {

    /**
     * Signs in, starts the launcher screen and lets the welcome delay pass. It then opens the
     * screen that follows, which the tests use as the main screen.
     */
    private static Activity main(String phone) {
        signIn(phone);
        launch();
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        return next();
    }

    /** Turns the wheels of the shown picker (id, value pairs), then taps its confirm button. */
    private static Dialog pick(int... wheels) {
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The arguments go in id, value pairs, so their count must be even; an odd count throws on
        // wheels[i + 1]. With no arguments the picker is confirmed as it stands.
        for (int i = 0; i < wheels.length; i += 2) {
            ((NumberPicker) picker.findViewById(wheels[i])).setValue(wheels[i + 1]);
        }
        picker.findViewById(R.id.vConfirm).performClick();
        settle(100);
        return picker;
    }

    @Test
    public void theBirthdayAndAreaPickedShowOnTheProfile() {
        main("13900006171").findViewById(R.id.image_head).performClick();
        next().findViewById(R.id.image_edit_profile).performClick();
        PersonalActivity profile = (PersonalActivity) next();
        profile.findViewById(R.id.layout_birthday).performClick();
        // The dialog must close on confirm. The birthday text is only required to start with the
        // picked date.
        assertTrue(!pick(R.id.year, 1995, R.id.month, 6, R.id.day, 15).isShowing());
        assertTrue(profile.tv_birthday.getText().toString(), profile.tv_birthday.getText().toString().startsWith("1995-06-15"));

        profile.layout_area.performClick();
        settle(1000);
        Dialog area = ShadowDialog.getLatestDialog();
        StringBuilder names = new StringBuilder();
        // For each shown wheel that has labels, getValue minus getMinValue indexes
        // getDisplayedValues. For example, with a minimum of 1 and a value of 3 the third label is
        // appended.
        for (int id : new int[]{R.id.options1, R.id.options2, R.id.options3}) {
            NumberPicker wheel = area.findViewById(id);
            if (wheel.isShown() && wheel.getDisplayedValues() != null) {
                names.append(wheel.getDisplayedValues()[wheel.getValue() - wheel.getMinValue()]);
            }
        }
        // Confirms without turning any wheel, so the profile should show the joined default
        // labels.
        pick();
        assertTrue(names.length() > 0);
        assertEquals(names.toString(), profile.tv_area.getText().toString());
    }

    @Test
    public void theTimePickedShowsOnTheNewAlarm() {
        main("13900006172").findViewById(R.id.image_add_clock).performClick();
        AlarmClockAddActivity add = (AlarmClockAddActivity) next();
        add.layout_time.performClick();
        pick(R.id.hour, 7, R.id.min, 45);
        assertEquals("07:45", add.tv_time.getText().toString());
    }

    @Test
    public void theServicePickedShowsOnTheBooking() {
        signIn("13900006173");
        GoodVoiceResponse.DataBean voice = new GoodVoiceResponse.DataBean();
        voice.setNickname("主播");
        Activity booking = open(new Intent(app(), AppointmentActivity.class).putExtra("DataBean", voice));
        TextView service = booking.findViewById(R.id.tv_service_value);
        service.performClick();
        // Value 2 on the first wheel selects the option whose label the booking must then show.
        pick(R.id.options1, 2);
        assertEquals("陪聊服务", service.getText().toString());
    }
}
