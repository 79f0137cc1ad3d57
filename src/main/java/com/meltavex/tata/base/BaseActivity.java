/*
 * Base screen for the app's pages. onCreate sets the layout, registers the activity in
 * ActivityStack, binds views with ButterKnife, and builds and attaches the presenter. It then
 * calls the subclass's initializationLayout and, after that, initializationData. All screens share
 * one LoadingDialog instance, which setContext re-targets at creation and on restart. showLoading
 * and hideLoading toggle that dialog from any thread. onDestroy detaches the presenter and
 * dismisses the dialog.
 */
package com.meltavex.tata.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.meltavex.tata.R;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import app.util.ActivityStack;
import app.ui.ConfirmDialog;
import app.ui.LoadingDialog;
import app.appbar.LoadingView;
import app.core.base.mvp.BaseView;
import base.ui.BasePresenter;
import app.util2.LogUtils;

public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity implements BaseView, LoadingView {

    //当前Activity
    public Activity mActivity;
    //代理类
    public P mPresenter;
    /**
     * 获取页面的layout
     */
    public abstract int getContentViewResId();

    public abstract void initializationLayout(Bundle savedInstanceState);
    /**
     * 加载presenter
     */
    public abstract P loadPresenter();

    public abstract void initializationData();

    /**
     * 初始化核心数据和View对象
     */
    private void initCommonData() {
        // loadPresenter may return null; then no view is attached here and onDestroy skips
        // detaching.
        if (mPresenter != null)
            mPresenter.attachView(this);
    }

    /**
     * 前往应用设置页面
     *
     */
    public void goToAppSetting(int requestCode) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // The result comes back to onActivityResult under requestCode, which tells it apart from
        // other results.
        startActivityForResult(intent, requestCode);
    }


    @Override
    public void hideLoading() {
        // Posted to the UI thread so background callbacks can call it; only a dialog that is
        // showing gets dismissed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideTheSoftKeyboard();
                if (LoadingDialog.getInstance() != null&&LoadingDialog.getInstance().isShowing()) {
                    LoadingDialog.getInstance().dismiss();
                }
            }
        });
    }

    public void hideTheSoftKeyboard() {
        try {
            View localView = getCurrentFocus();
            // The flag 2 passed below is InputMethodManager.HIDE_NOT_ALWAYS; without a focused
            // view there is no window token and nothing is hidden.
            if (localView != null) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(localView.getWindowToken(), 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the task already exists and this activity was started again from the launcher icon
        // (MAIN action plus LAUNCHER category), it finishes at once so the user sees the existing
        // screens, and the return skips all setup below.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        // Must come before ButterKnife.bind, which looks the annotated views up in this layout.
        setContentView(getContentViewResId());

        mActivity = BaseActivity.this;
        ActivityStack.getInstance().pushActivity(mActivity);
        ButterKnife.bind(this);
        mPresenter = loadPresenter();
        ImmersionBar.with(this).init();
        //禁止横屏和竖屏切换
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // Android 8.0 throws when a translucent activity requests a fixed orientation, so API
            // 26 alone stays unlocked.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        LoadingDialog.setContext(this);
        initCommonData();
        initializationLayout(savedInstanceState);
        initializationData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (LoadingDialog.getInstance() != null) {
            LoadingDialog.getInstance().dismiss();
        }

        // Makes a new binding and unbinds it at once, which nulls the bound view fields and clears
        // their click listeners.
        ButterKnife.bind(this).unbind();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Back in front, the dialog is re-pointed at this activity: the one made for a screen
        // opened meanwhile would not show once that screen is finishing.
        LoadingDialog.setContext(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 返回按钮处理事件
     */
    public void rebackClick(View v) {
        // Hidden first, while this screen still holds the focused view.
        hideTheSoftKeyboard();

        ActivityStack.getInstance().finishActivity(mActivity);

    }

    /**
     * 打开APP权限设置界面
     *
     */
    public void showDialogTipUserGoToAppSettting(final int requestCode, int stringResid) {
        // Only a confirm press opens settings and closes the dialog here; a cancel press does
        // nothing in this listener.
        new ConfirmDialog(this, R.style.dialog, getString(stringResid), new ConfirmDialog.DialogClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    goToAppSetting(requestCode);
                    dialog.dismiss();
                }
            }
        }).setTitle("权限不可用").setPositiveButton("立即开启")
                .show();
    }

    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideTheSoftKeyboard();
                // The isShowing check keeps a repeated call from showing an already visible dialog
                // a second time.
                if (LoadingDialog.getInstance() != null && !LoadingDialog.getInstance().isShowing()) {
                    LogUtils.logError("show()");
                    LoadingDialog.getInstance().show();
                }
            }
        });
    }
}
