/*
 * Opens ClockDemoActivity when an alarm broadcast arrives, forwarding the broadcast's "id" extra.
 * It keeps the device awake while doing so. acquireWakeLock lazily creates and acquires a wake
 * lock held in the wakeLock field. onReceive releases it in a finally block, so the lock is freed
 * even if starting the activity throws.
 */
package com.meltavex.tata.receiver;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import com.meltavex.tata.R;
import com.meltavex.tata.activity.clock.ClockDemoActivity;

public class ClockReceiver extends BroadcastReceiver {

	public PowerManager.WakeLock wakeLock;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		acquireWakeLock(context);
		try {
			launchClockActivity(context, intent);
		} finally {
			// The null and isHeld checks cover the case where acquireWakeLock failed, since that
			// method swallows its own exceptions.
			if (wakeLock != null && wakeLock.isHeld())
				wakeLock.release();
		}
	}
	
	private void launchClockActivity(Context context, Intent intent)
	{
		Intent it = new Intent(context, ClockDemoActivity.class);
		// A missing extra is forwarded as 0.
		it.putExtra("id", intent.getLongExtra("id", 0));
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(it);
	}
	
	@SuppressLint("InvalidWakeLockTag")
	private void acquireWakeLock(Context context)
	{
		try {
			// The lock is created once per receiver instance and reused. acquire() has no timeout;
			// onReceive releases the lock once the activity has been started.
			if(wakeLock == null)
			{
				PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
				// ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired.
				// ON_AFTER_RELEASE keeps it lit briefly after release, so the activity is visible.
				wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "clock");
			}
			wakeLock.acquire();
		} catch (Exception e) {
			// A failure here is only printed. onReceive still goes on to start the activity
			// without a lock.
			e.printStackTrace();
		}
	}
	
	/**
	 * Posts an auto-cancelling notification with the default sound that opens ClockDemoActivity.
	 * Using notification id 0 replaces any earlier one with that id.
	 */
	private void showNotification(Context context)
	{ 
	    NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE); 
	    Intent notificationIntent = new Intent(context, ClockDemoActivity.class); 
	    PendingIntent contentItent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
	    Notification.Builder builder = new Notification.Builder(context)
	    	.setSmallIcon(R.mipmap.ic_launcher)
	    	.setContentTitle("位置考勤打卡提醒").setContentText("打卡时间要到了，别忘记打卡哟！")
	    	.setDefaults(Notification.DEFAULT_SOUND)
	    	.setContentIntent(contentItent);
	    Notification notification;
	    if(Build.VERSION.SDK_INT >= 16)
	    	notification = builder.build(); 
	    else
	    	notification = builder.getNotification();
	    notification.flags |= Notification.FLAG_AUTO_CANCEL; 
	    mNotificationManager.notify(0, notification);
	}

}
