/*
 * Decides, for each alarm broadcast, whether to open the alarm screen now or skip today and
 * reschedule. It loads the alarm named by the intent's "id" extra. Alarms whose report title is
 * "workday" ring only on working days: a Saturday or Sunday counts as working when the calendar
 * holds entries for today, and a weekday counts as a holiday when it does. Any other alarm opens
 * AlarmClockActivity directly.
 */
package com.meltavex.tata.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.meltavex.tata.R;
import com.meltavex.tata.activity.alarmclock.AlarmClockActivity;

import app.db.AlarmClockManager;
import app.db.CalendarManager;
import app.alarm.model.AlarmClockTable;
import app.alarm.model.IdNameEntry;
import app.util.AlarmScheduler;
import app.util2.TimeUtils;

import java.util.Calendar;
import java.util.List;

public class AlarmClockReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		dispatchAlarm(context, intent);
	}
	
	private void dispatchAlarm(Context context, Intent intent)
	{
		// A missing extra yields 0, and when loadById finds no row the broadcast is dropped
		// without ringing or rescheduling.
		long id = intent.getLongExtra("id", 0);
		AlarmClockTable alarmTable = AlarmClockManager.getInstance().loadById(id);
		if(alarmTable == null)
			return;
		
		if(alarmTable.getReportTitle().equals("workday"))
		{
			Calendar c = Calendar.getInstance();
			// Today's calendar entries are looked up by the current date formatted as
			// "yyyy.MM.dd". For example, a Saturday with one entry rings, while a Saturday with
			// none is rescheduled.
			List<IdNameEntry> entryList = CalendarManager.getInstance().loadByDate(TimeUtils.formatDate("yyyy.MM.dd"));
			if(c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)	//是星期六或者星期天
			{
				if(entryList != null && !entryList.isEmpty())	//是工作日
				{
					launchAlarmActivity(context, id);
				}
				else
				{
					// Skipping today: the alarm goes back to AlarmScheduler.schedule instead of
					// opening the screen.
					AlarmScheduler.schedule(alarmTable, context);
				}
			}
			else
			{
				if(entryList != null && !entryList.isEmpty())	//是放假日
				{
					AlarmScheduler.schedule(alarmTable, context);
				}
				else
				{
					launchAlarmActivity(context, id);
				}
			}
		}
		else
		{
			launchAlarmActivity(context, id);
		}
	}
	
	/**
	 * FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity. The id
	 * lets the activity reload the same alarm.
	 */
	private void launchAlarmActivity(Context context, long id)
	{
		Intent it = new Intent(context, AlarmClockActivity.class);
		it.putExtra("id", id);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(it);
	}
	
	/**
	 * Builds a sound-only notification that opens AlarmClockActivity and dismisses itself on tap.
	 * It uses build() on API 16 and above and getNotification() below that. Posting with id 0
	 * replaces any earlier notification with that id.
	 */
	private void showNotification(Context context)
	{ 
	    NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE); 
	    Intent notificationIntent = new Intent(context, AlarmClockActivity.class); 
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
