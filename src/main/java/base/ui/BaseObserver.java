package base.ui;

import app.remote.error.ApiException;

import j.a.i0;

public abstract class BaseObserver<T> implements i0<T> {

    @Override
    public void a(Throwable e) {
        // Every error delivered here must be an ApiException. Any other Throwable throws
        // ClassCastException.
        ApiException apiException = (ApiException) e;
        onApiError(apiException);
    }

    public abstract void onApiError(ApiException e);
}
