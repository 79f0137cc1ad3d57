/*
 * Checks that ServiceHelper.startService issues a start of TraceServiceImpl, and that stopService
 * sets TraceServiceImpl.workCancelled and broadcasts WakeUpReceiver.CANCEL_ACTION. The shadow
 * application's queue of started services shows the start, and its list of recorded broadcasts
 * shows the cancel.
 */
package app.daemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meltavex.tata.AppDriver;
import com.meltavex.tata.daemon.TraceServiceImpl;
import com.meltavex.tata.daemon.WakeUpReceiver;

import org.junit.Test;

/** Keep-alive: ServiceHelper starts the work service through DaemonManager and stops it. */
public class ServiceHelperTest extends AppDriver {

    @Test
    public void startsAndStopsTheWorkService() {
        Activity screen = launch();
        ServiceHelper.startService(screen, "轨迹跟踪服务的持续运行");
        // getNextStartedService takes the oldest start still queued on the shadow application.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(TraceServiceImpl.class.getName(), started.getComponent().getClassName());

        ServiceHelper.stopService(screen);
        assertTrue(TraceServiceImpl.workCancelled);
        boolean cancelSent = false;
        // The cancel can be any of the recorded broadcasts, so every intent is scanned and the
        // match is ORed into the flag.
        for (Intent sent : shadowOf(app()).getBroadcastIntents()) {
            cancelSent |= WakeUpReceiver.CANCEL_ACTION.equals(sent.getAction());
        }
        assertTrue(cancelSent);
    }
}
