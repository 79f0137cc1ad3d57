/*
 * Handles the same Aliyun push callbacks as MyMessageIntentService, but as a MessageReceiver, and
 * logs under the MPS:MessageReceiver tag. Received notifications update the stored user's sound
 * status and post ApplyStatuEvent when their extras carry type 12, and each one posts UnReadEvent.
 * Opening a notification parses its JSON extras into NoticeInfo and shows it in a toast. The
 * notice is then routed from the activity on top of ActivityStack, or the app is launched when no
 * such activity is found.
 */
package com.meltavex.tata.alipush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.hjq.toast.ToastUtils;
import com.meltavex.tata.MyApplication;
import com.meltavex.tata.bean.NoticeInfo;
import com.meltavex.tata.bean.event.ApplyStatuEvent;
import com.meltavex.tata.bean.response.UserResponse;
import com.meltavex.tata.jmessage.entity.UnReadEvent;

import notification.log.NotificationLogger;
import app.util2.PrefsUtils;
import app.util2.MiscHelper;
import app.util.ActivityStack;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyMessageReceiver extends MessageReceiver {

    public static final String TAG = "MyMessageReceiver";

    /**
     * Pass-through messages are only logged.
     */
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        Log.i(TAG, "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
        MyApplication.logToMainActivity(cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());

    }

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // With null extras only a log line is written here; the UnReadEvent post below still runs.
        if (null != extraMap) {
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                // Only the key type with the exact value 12 matches; 012 or a padded value falls
                // through.
                Log.i(TAG, "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
                // Type 12 marks the sound application as updated
                if (entry.getKey().equals("type") && entry.getValue().equals("12")) {
                    // Reads the stored user, sets sound status 2 and writes it back, so later
                    // reads of client.user see the new status. Nothing is written when no user is stored.
                    UserResponse user = PrefsUtils.getObject("client.user", UserResponse.class);
                    if (user != null) {
                        user.setSound_status(2);
                        PrefsUtils.putObject("client.user", user);
                    }
                    // Posted whether or not a user was stored.
                    EventBus.getDefault().post(new ApplyStatuEvent());
                }
            }
        } else {
            Log.i(TAG, "@收到通知 && 自定义消息为空");
        }
        Log.i(TAG, "收到一条推送通知 ： " + title + ", summary:" + summary);
        MyApplication.logToMainActivity("收到一条推送通知 ： " + title + ", summary:" + summary);
        // Posted for each received notification, regardless of its extras.
        EventBus.getDefault().post(new UnReadEvent());
        NotificationLogger.logOnNotification("MPS:MessageReceiver", title, summary, extraMap);
    }

    /**
     * Clicks without an action are only logged.
     */
    @Override
    public void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.i(TAG, "onNotificationClickedWithNoAction ： " + " : " + title + " : " + summary + " : " + extraMap);
        MyApplication.logToMainActivity("onNotificationClickedWithNoAction ： " + " : " + title + " : " + summary + " : " + extraMap);
        NotificationLogger.logClickedWithNoAction("MPS:MessageReceiver",title ,summary ,extraMap);
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.i(TAG, "onNotificationOpened ： " + " : " + title + " : " + summary + " : " + extraMap);
        MyApplication.logToMainActivity("onNotificationOpened ： " + " : " + title + " : " + summary + " : " + extraMap);
        NotificationLogger.logOnNotificationOpened("MPS:MessageReceiver", title, summary, extraMap);
        // extraMap carries the custom parameters as JSON text.
        NoticeInfo noticeInfo = JSON.parseObject(extraMap, NoticeInfo.class);
        // The toast comes before the null check, so a payload that parses to null shows
        // notice:null.
        ToastUtils.show("notice:" + noticeInfo);
        if (noticeInfo == null) {
            return;
        }
        // Routing uses id, type and extend from the payload plus the title. The receiver's
        // Context is no Activity: the target opens from the top activity, or the app starts.
        Activity top = ActivityStack.activities == null ? null : ActivityStack.getInstance().getTopActivity();
        if (top == null) {
            // With no activity to route from, the app's launch intent starts it and the notice is
            // not routed. FLAG_ACTIVITY_NEW_TASK is required because this context is not an
            // Activity.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        // The top activity stands in as the context passed to the router.
        MiscHelper.openPushTarget(top, noticeInfo.getId(), noticeInfo.getType(), title, noticeInfo.getExtend());
    }

    /**
     * In-app receipt is only logged, with the open type, activity and URL the SDK reports.
     */
    @Override
    public void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.i(TAG, "onNotificationReceivedInApp ： " + " : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
        MyApplication.logToMainActivity("onNotificationReceivedInApp ： " + " : " + title + " : " + summary);
        NotificationLogger.logReceivedInApp("MPS:MessageReceiver",title ,summary ,extraMap ,openType ,openActivity ,openUrl);
    }

    /**
     * Removal is only logged.
     */
    @Override
    public void onNotificationRemoved(Context context, String s) {
        Log.i(TAG, "onNotificationRemoved ： " + s);

        MyApplication.logToMainActivity("onNotificationRemoved ： " + s);
    }
}
