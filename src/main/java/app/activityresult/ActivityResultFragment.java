/*
 * Keeps a map from request code to listener and starts each activity for result with the
 * listener's hash code as that code. On the result it looks the listener up, removes it and calls
 * it once with the result code and data. The fragment is retained across configuration changes, so
 * pending listeners outlive an activity recreation.
 */
package app.activityresult;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

/**
 * 监听 onActivityResult 事件
 * 附加到 Activity 上为不可见的 Fragment的
 *
 */
public class ActivityResultFragment extends Fragment {
    public static final String TAG = "on_act_result_event_dispatcher";

    public SparseArray<ActivityResultListener> callbacks = new SparseArray<>();

    /**
     * 启动一个Intent
     * @param intent 要启动的Intent
     * @param callback 回调
     */
    public void startForResult(Intent intent, ActivityResultListener callback) {
        callbacks.put(callback.hashCode(), callback);
        startActivityForResult(intent, callback.hashCode());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultListener callback = callbacks.get(requestCode);
        callbacks.remove(requestCode);
        if (callback != null) {
            callback.onResult(resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }
}
