/*
 * Observer base that casts every error to ApiException and passes it to onApiError.
 */
package base.ui;

import app.remote.error.ApiException;

import io.reactivex.Observer;

public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onError(Throwable e) {
        ApiException apiException = (ApiException) e;
        onApiError(apiException);
    }

    public abstract void onApiError(ApiException e);
}
