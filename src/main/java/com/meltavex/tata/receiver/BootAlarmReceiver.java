/*
 * Ignores the intent's action and extras and hands every broadcast it gets to
 * AlarmScheduler.scheduleAll.
 */
package com.meltavex.tata.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.AlarmScheduler;

public class BootAlarmReceiver extends BroadcastReceiver {	//开机重新启动后重新设置闹钟
	
	@Override
	public void onReceive(Context context, Intent intent) {
		AlarmScheduler.scheduleAll(context);
	}

}
