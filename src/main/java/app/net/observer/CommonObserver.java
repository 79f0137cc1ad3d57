package app.net.observer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;

import app.network.ApiClient;
import app.remote.error.ApiException;
import app.remote.error.ErrorCode;
import base.ui.BaseObserver;
import io.reactivex.disposables.Disposable;

/**
 * Observer for the API calls: subclasses handle onNext; an error (already an ApiException, see
 * SchedulerTransformer) reaches onApiError, which shows its message and, on 401, asks for a new
 * login through the broadcast that ReLogin401Receiver listens for, once per session.
 */
public abstract class CommonObserver<T> extends BaseObserver<T> {

    /** The action ReLogin401Receiver opens the login screen for. */
    public static final String ACTION_RELOGIN = "com.meltavex.tata.ReLogin";

    /** The session (its Authorization value) a ReLogin was last sent for: one expired session opens one login screen. */
    private static String reloginSession;

    private final Context context;

    public CommonObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onApiError(ApiException e) {
        if (!TextUtils.isEmpty(e.message)) {
            ToastUtils.show(e.message);
        }
        if (e.code == ErrorCode.CODE_UNAUTHORIZED && context != null && !ApiClient.buildAuthorization().equals(reloginSession)) {
            reloginSession = ApiClient.buildAuthorization();
            Intent intent = new Intent(ACTION_RELOGIN);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
