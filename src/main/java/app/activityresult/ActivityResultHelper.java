/*
 * Lets callers start an activity and get a callback instead of overriding onActivityResult. The
 * constructor finds the retained fragment under its fixed tag or adds a new one, and
 * startForResult only forwards to it. Every helper built on the same activity therefore shares one
 * fragment and its listener map.
 */
package app.activityresult;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;

/**
 * 把onActivityResult事件封装为一个Fragment<br>
 * @desc 启动一个Intent并获取Intent的回调
 *
 */
public class ActivityResultHelper {
    public ActivityResultFragment fragment;

    public ActivityResultHelper(Activity activity) {
        fragment = findOrAddFragment(activity);
    }

    private ActivityResultFragment findOrAddFragment(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        ActivityResultFragment resultFragment = findFragment(fragmentManager);
        if (resultFragment == null) {
            resultFragment = new ActivityResultFragment();
            fragmentManager.beginTransaction().add(resultFragment, ActivityResultFragment.TAG).commitAllowingStateLoss();
            // Runs the add at once so the fragment is attached before startForResult can be called
            // on it.
            fragmentManager.executePendingTransactions();
        }
        return resultFragment;
    }

    private ActivityResultFragment findFragment(FragmentManager fragmentManager) {
        return (ActivityResultFragment) fragmentManager.findFragmentByTag(ActivityResultFragment.TAG);
    }

    /**
     * 启动一个Intent并绑定返回的事件
     * @param intent 要启动的Intent
     * @param callback 回调
     */
    public void startForResult(Intent intent, ActivityResultListener callback) {
        fragment.startForResult(intent, callback);
    }
}
