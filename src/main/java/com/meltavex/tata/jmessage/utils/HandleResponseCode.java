/*
 * Turns a JMessage status code into a short Toast message, and centres it when isCenter is true.
 * ChatActivity calls it on the UI thread after a failed send.
 */
package com.meltavex.tata.jmessage.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 把 JMessage 的错误码转成提示文字并弹出
 */
public class HandleResponseCode {

    public static void onHandle(Context context, int status, boolean isCenter) {
        String message;
        switch (status) {
            // Each known code picks its own message; 801004, for example, shows the wrong-password
            // text.
            case 801003:
                message = "用户名不存在";
                break;
            case 801004:
                message = "密码错误";
                break;
            case 803008:
                message = "对方已将你加入黑名单";
                break;
            case 871300:
                message = "尚未登录聊天账号";
                break;
            case 871301:
                message = "参数无效";
                break;
            case 871310:
                message = "网络连接失败，请检查网络";
                break;
            case 898001:
                message = "用户名已存在";
                break;
            case 898002:
                message = "用户不存在";
                break;
            default:
                // Unknown codes show a generic failure text with the code appended, so 123 ends in
                // "：123".
                message = "操作失败，错误码：" + status;
                break;
        }
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        if (isCenter) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
