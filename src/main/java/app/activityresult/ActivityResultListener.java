package app.activityresult;

import android.content.Intent;

/**
 * onActivityResult事件的回调接口<br>
 *
 */
public interface ActivityResultListener {
    /**
     * onActivityResult事件的回调方法
     */
    void onResult(int resultCode, Intent data);
}
