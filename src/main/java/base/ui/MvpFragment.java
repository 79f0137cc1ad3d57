/*
 * Fragment base for the MVP screens. onCreateView inflates the layout, binds views, creates and
 * attaches the presenter, points the shared LoadingDialog at the host activity, and only then runs
 * initializationLayout and initializationData, so both can use the presenter and the dialog.
 * showLoading and hideLoading post to the UI thread and check whether the dialog is showing before
 * they change it. onDestroy detaches the presenter, dismisses the dialog and unbinds the views.
 */
package base.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.trello.rxlifecycle3.components.support.RxFragment;

import app.appbar.LoadingView;
import app.core.base.mvp.BaseView;
import app.ui.LoadingDialog;
import app.util2.LogUtils;

/**
 * @文件描述： MvpFragment 基类
 */

public abstract class MvpFragment<P extends BasePresenter> extends RxFragment implements BaseView, LoadingView {

    /**
     * Null when createPresenter returns null; attaching and detaching both skip it in that case.
     */
    protected P presenter;
    private View rootView;
    protected Activity activity;

    @Override
    public void showLoading() {
        // runOnUiThread lets loading be shown from background threads. It relies on activity being
        // stored by onAttach.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (LoadingDialog.getInstance() != null && !LoadingDialog.getInstance().isShowing()) {
                    LogUtils.logError("show()");
                    LoadingDialog.getInstance().show();
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (LoadingDialog.getInstance() != null && LoadingDialog.getInstance().isShowing()) {
                    LoadingDialog.getInstance().dismiss();
                }
            }
        });
    }

    /**
     * Declared final, so subclasses cannot skip storing the activity that showLoading and
     * hideLoading post to.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(getContentViewResId(), container, false);
        ButterKnife.bind(this, rootView);
        presenter = createPresenter();
        attachPresenter();
        // Set before the initialization calls, so a loading dialog shown during initializationData
        // uses this activity.
        LoadingDialog.setContext(getActivity());
        initializationLayout();
        initializationData();
        return rootView;
    }

    private void attachPresenter() {
        if (presenter != null)
            presenter.attachView(this);
    }

    /**
     * createPresenter
     */
    public abstract P createPresenter();

    /**
     * initializationLayout
     */
    public abstract void initializationLayout();

    /**
     * initializationData
     */
    public abstract void initializationData();

    /**
     * getContentViewResId
     */
    public abstract int getContentViewResId();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching clears the presenter's view reference, so later view calls from pending work
        // become no-ops.
        if (presenter != null)
            presenter.detachView();
        if (LoadingDialog.getInstance() != null)
            LoadingDialog.getInstance().dismiss();
        ButterKnife.bind(this, rootView).unbind();
    }
}
