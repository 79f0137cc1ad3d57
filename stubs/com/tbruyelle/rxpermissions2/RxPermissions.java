// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2:rxpermissions, not served by Maven
// Central): asks for runtime permissions through the host's permission API and answers one
// Boolean, true when every permission asked for is granted.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;


public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits true at once when all permissions are already granted; otherwise asks the user through
     * the host and emits whether all were granted, then completes.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ask(emitter, permissions);
                        }
                    });
                } else {
                    ask(emitter, permissions);
                }
            }
        });
    }

    /** Answers at once when all are granted, else through the host's permission dialog. */
    private void ask(final ObservableEmitter<Boolean> emitter, String[] permissions) {
        boolean all = true;
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                all = false;
                break;
            }
        }
        if (all) {
            emitter.onNext(true);
            emitter.onComplete();
            return;
        }
        RxPermissionsFragment host = hostFragment();
        host.ask(permissions, new RxPermissionsFragment.Answer() {
            @Override
            public void onAnswer(boolean granted) {
                if (!emitter.isDisposed()) {
                    emitter.onNext(granted);
                    emitter.onComplete();
                }
            }
        });
    }

    private Context context() {
        return activity != null ? activity : fragment.requireContext();
    }

    private RxPermissionsFragment hostFragment() {
        FragmentManager manager = activity != null ? activity.getSupportFragmentManager()
                : fragment.getChildFragmentManager();
        RxPermissionsFragment host = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (host == null) {
            host = new RxPermissionsFragment();
            manager.beginTransaction().add(host, TAG).commitNow();
        }
        return host;
    }
}
