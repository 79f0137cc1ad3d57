/*
 * Opens each demo screen directly by class name, works it with clicks, raw touch events, scrolls
 * or a broadcast, and then checks what is shown, the intent or service started, or the log. Three
 * helpers are shared: show starts a screen through AppDriver.open, and tap clicks a view by id and
 * then lets 100 ms of looper time pass. tapText searches a view tree depth first for a TextView
 * whose text matches exactly. One test sets a system property and clears it in a finally block so
 * that later tests do not see it.
 */
package com.meltavex.tata.activity.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.push.PushMessages;
import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.example.focusresize.ExampleFocusResize;
import com.meltavex.tata.activity.example.snaphelper.ExampleSnapHelper;
import com.meltavex.tata.activity.example.snaphelper1.Example4;
import com.meltavex.tata.activity.example.tsbutton.Example6;
import com.meltavex.tata.daemon.TraceServiceImpl;
import com.meltavex.tata.view.viewpager.ExampleViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The demo screens: nothing in the app starts them but ExampleMainActivity's own links. */
public class ExampleScreensTest extends AppDriver {

    /**
     * An explicit intent built from the class name lets any demo start on its own, without going
     * through ExampleMainActivity's links.
     */
    private static Activity show(Class<? extends Activity> screen) {
        return open(new Intent().setClassName(app(), screen.getName()));
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle(100);
    }

    /**
     * Stops at the first match and returns what performClick returns, so a matching view with no
     * click listener yields false.
     */
    private static boolean tapText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        // The condition checks instanceof ViewGroup on every pass, so a plain view that did not
        // match falls straight through to false.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (tapText(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void mainDemoLogsPushesAndKeepsTheServiceUntilBack() {
        ExampleMainActivity main = (ExampleMainActivity) show(ExampleMainActivity.class);
        app().sendBroadcast(PushMessages.message("早安", "起床啦"));
        settle(200);
        // The demo is expected to write the pushed title and content into its username view.
        assertTrue(main.username.getText().toString().contains("早安, content:起床啦"));

        tap(main, R.id.tv_matters);
        // Tapping tv_matters must start TraceServiceImpl; back then sets the service's static
        // workCancelled flag, and the screen stays open instead of finishing.
        assertEquals(TraceServiceImpl.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertFalse(TraceServiceImpl.workCancelled);
        main.onBackPressed();
        assertTrue(TraceServiceImpl.workCancelled);
        assertFalse(main.isFinishing());
    }

    @Test
    public void animationDemoFromMainMovesTheSpectrumWhenTapped() {
        tap(show(ExampleMainActivity.class), R.id.image);
        ExampleAnimation animation = (ExampleAnimation) next();
        animation.onWindowFocusChanged(true); // Android focuses the shown window; Robolectric does not
        // svPlayHeight must already be positive once focus is given, before any tap.
        assertTrue(animation.svPlayHeight > 0);
        tap(animation, R.id.sv_play);
        assertEquals(android.animation.ValueAnimator.REVERSE, animation.transAnimator.getRepeatMode());
        animation.transAnimator.setCurrentPlayTime(500); // half way down: one view height
        // A tolerance of half a pixel covers rounding in the animated translation.
        assertEquals(animation.svPlayHeight, animation.sv_play.getTransY(), 0.5f);
    }

    @Test
    public void menuOpensEachSnapDemo() {
        Activity menu = show(Example3.class);
        int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3};
        Class<?>[] screens = {ExampleFocusResize.class, ExampleSnapHelper.class, Example4.class};
        // next() returns the activity started by the latest tap, so the buttons and screens arrays
        // must stay in matching order.
        for (int i = 0; i < 3; i++) {
            tap(menu, buttons[i]);
            assertEquals(screens[i], next().getClass());
        }
    }

    @Test
    public void focusResizeGrowsTheRowScrolledTowards() {
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) show(ExampleFocusResize.class).findViewById(android.R.id.content)).getChildAt(0);
        // Height of the second row before any drag, the baseline for both assertions.
        int normal = list.getChildAt(1).getHeight();
        // A finger drags the list 20 px past the touch slop; rows resize only while dragging.
        int slop = android.view.ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        // Moves up by slop + 20 px, which is 20 px of real drag. With normal = 100, the second row
        // is expected at 140 and the first at 260, so each row changes by twice the drag.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300 - slop - 20, 0));
        assertEquals(normal + 40, list.getChildAt(1).getLayoutParams().height);
        assertEquals(normal * 3 - 40, list.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void galleryGrowsTheTopRowWhileScrolling() {
        Example4 gallery = (Example4) show(Example4.class);
        RecyclerView list = gallery.findViewById(R.id.recyclerView);
        // Fifteen 10 px scrolls, 150 px in all, with a settle after each one so the gallery reacts
        // step by step.
        for (int i = 0; i < 15; i++) {
            list.scrollBy(0, 10);
            settle(0);
        }
        View top = list.getChildAt(0);
        assertTrue(top.getLayoutParams().height > gallery.normalHeight);
        // The top row's third child is read as its text, and its size must exceed the gallery's
        // normal font size.
        assertTrue(((TextView) ((android.view.ViewGroup) top).getChildAt(2)).getTextSize() > gallery.normalFontSize);
    }

    @Test
    public void switchButtonToastsWhenDraggedToTheSide() {
        View toRight = show(Example6.class).findViewById(R.id.to_right);
        // The finger goes down half the height in from the left edge and at mid height, then moves
        // to the right edge and lifts.
        float y = toRight.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        toRight.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, y, y, 0));
        toRight.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toRight.getWidth(), y, 0));
        toRight.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toRight.getWidth(), y, 0));
        assertEquals("To Right has selected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ringtoneDemoAsksTheSystemPickerForAnAlarmSound() {
        Activity picker = show(Example7.class);
        tap(picker, R.id.btn_select_ring);
        Intent asked = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, asked.getAction());
        // 0 is the fallback when the extra is missing, and it would not match TYPE_ALARM.
        assertEquals(RingtoneManager.TYPE_ALARM, asked.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, 0));
        assertEquals("选择闹钟铃声", asked.getStringExtra(RingtoneManager.EXTRA_RINGTONE_TITLE));
    }

    @Test
    public void verticalPagerSelectsTheNextPageAndReleasesThePrevious() {
        RecyclerView pager = show(ExampleViewPager.class).findViewById(R.id.rv);
        // Only one page of the vertical pager is laid out at a time.
        assertEquals(1, pager.getChildCount());
        // Scrolls two thirds of a page. The logs must then show page 1 selected and page 0
        // released, and must never show page 1 released.
        pager.smoothScrollBy(0, pager.getHeight() * 2 / 3);
        advance(2000);
        String log = "";
        // The pager reports through the log, so all messages are joined and searched; the joined
        // text also serves as the failure message.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            log += item.msg + "\n";
        }
        assertTrue(log, log.contains("选中位置:1  是否是滑动到底部:false"));
        assertTrue(log, log.contains("释放位置:0 下一页:true"));
        assertFalse(log, log.contains("释放位置:1"));
    }

    @Test
    public void oneTapLoginDemosGetTheirTokens() {
        // The one-tap login demos need phone-state and storage permissions granted before they
        // run.
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Set only for the login steps and cleared in finally, so it does not leak into other
        // tests.
        System.setProperty("tata.auth.phone", "13900001801");
        try {
            ExampleLogin login = (ExampleLogin) show(ExampleLogin.class);
            tap(login, R.id.login_button);
            Activity page = next();
            // The login page's button is found by its visible label through tapText.
            assertTrue(tapText(page.getWindow().getDecorView(), "本机号码一键登录"));
            settle(500);
            assertEquals("一键登录获取token成功", ShadowToast.getTextOfLatestToast());
            assertNotNull(login.token);

            ExampleLogin2 check = (ExampleLogin2) show(ExampleLogin2.class);
            tap(check, R.id.vaild_button);
            settle(300);
            assertTrue(check.operatorNameTv.getText().toString().startsWith("成功:"));
        } finally {
            System.clearProperty("tata.auth.phone");
        }
    }
}
