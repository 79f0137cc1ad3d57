/*
 * Logs every broadcast it receives, then compares the action with the one AlarmService puts on its
 * alarm intent; the matching branch has no statements.
 */
package com.meltavex.tata.activity.example.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("countdown","AlarmReceive===============================================>");

        String action = intent.getAction();
        if(action.equals("com.meltavex.tata.AlarmReceive")){
        }

    }
}
