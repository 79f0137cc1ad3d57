/*
 * Base fragment that inflates the subclass's layout and binds its views with ButterKnife. It then
 * calls initializationLayout before initializationData, so data setup can rely on the bound views.
 * It keeps the host activity from onAttach and clears it in onDestroy. As an RxFragment it lets
 * subclasses tie Rx streams to its lifecycle.
 */
package base.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.trello.rxlifecycle3.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {

    public View view;
    public Activity mActivity;

    /**
     * Declared final, so subclasses cannot replace this step that stores the host activity in
     * mActivity.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    /**
     * Opens the system app-details settings screen for this app's own package name.
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment machinery.
        this.view = inflater.inflate(getContentViewResId(), container, false);
        ButterKnife.bind(this, view);
        initializationLayout();
        initializationData();
        return view;
    }

    /**
     * 初始化布局
     */
    public abstract void initializationLayout();

    /**
     * 初始化数据
     */
    public abstract void initializationData();

    /**
     * 获取Content id
     */
    public abstract int getContentViewResId();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mActivity != null){
            mActivity = null;
        }
        ButterKnife.bind(this, view).unbind();
    }
}
