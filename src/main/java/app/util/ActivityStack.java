/*
 * Tracks activities in one static stack shared by the whole process. pushActivity appends,
 * getTopActivity reads the most recent push, and finishAllActivities finishes activities from the
 * top down and then ends the process. The stack is only created on the first push, so reads expect
 * a push before them.
 */
package app.util;

import android.app.Activity;

import java.util.Stack;

/**
 * 管理Activity栈的工具类
 *
 */
public class ActivityStack {
    public static Stack<Activity> activities;
    public static ActivityStack instance;

    /**
     * 返回Activity工具类的实例
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }

        return instance;
    }

    /**
     * 返回顶层{@link Activity}
     */
    public Activity getTopActivity() {
        return activities.empty() ? null : activities.lastElement();
    }

    /**
     * 结束指定的{@link Activity}
     * @param activity 指定的activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            // Removing it is what lets finishAllActivities move on; otherwise the same top
            // activity would come back on each pass.
            activities.remove(activity);
        }
    }

    /**
     * 添加指定的{@link Activity}
     *
     * @param activity 指定的{@link Activity}
     */
    public void pushActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }

        activities.add(activity);
    }

    /**
     * 结束所有Activity并退出进程
     *
     */
    public void finishAllActivities() {
        Activity activity;

        // 移除所有Activity
        while ((activity = getTopActivity()) != null) {
            finishActivity(activity);
        }

        System.exit(0);
    }
}
