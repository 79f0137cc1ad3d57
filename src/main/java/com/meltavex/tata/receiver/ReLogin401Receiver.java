/*
 * Sends the user to LoginQuickV2Activity in a new task when the "com.meltavex.tata.ReLogin" action
 * arrives. Broadcasts with other actions are only logged.
 */
package com.meltavex.tata.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.tata.activity.user.login2.LoginQuickV2Activity;

import app.util2.LogUtils;

public class ReLogin401Receiver extends BroadcastReceiver {
	

	@Override
	public void onReceive(Context context, Intent intent) {

		LogUtils.logError("Broadcast1111");
		// Calling equals on the constant means a null action is simply ignored.
		if ("com.meltavex.tata.ReLogin".equals(intent.getAction())) {
			LogUtils.logError("Broadcast222");
			Intent loginIntent = new Intent(context, LoginQuickV2Activity.class);
			loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(loginIntent);
		}
	}
}
