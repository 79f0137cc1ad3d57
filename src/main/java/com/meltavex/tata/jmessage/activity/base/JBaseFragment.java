/*
 * Base fragment that keeps its activity and context and receives JMessageClient events from
 * onCreate until onDestroy. It also records screen metrics in public fields: pixel size, density,
 * a scale ratio and an avatar size in pixels. A dialog stored in the dialog field is dismissed
 * when the fragment is destroyed.
 */
package com.meltavex.tata.jmessage.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.fragment.app.Fragment;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;

public class JBaseFragment extends Fragment {

    public Activity mActivity;
    public Context mContext;

    public Dialog dialog;

    public int mWidth;
    public int mHeight;
    public float mDensity;
    public int mDensityDpi;
    public float mRatio;
    public int mAvatarSize;
    public UserInfo myInfo;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        JMessageClient.registerEventReceiver(this);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mDensity = dm.density;
        mDensityDpi = dm.densityDpi;
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        // 以 720x1280 为基准的缩放比例
        float scaleWidth = mWidth / 720f;
        float scaleHeight = mHeight / 1280f;
        // The smaller factor makes both dimensions fit. A 1080x1920 screen gives 1.5 and 1.5, so
        // 1.5, and a 1080x2340 screen gives 1.5 and about 1.83, so also 1.5.
        mRatio = Math.min(scaleWidth, scaleHeight);
        // This converts 50 dp to pixels: density 3.0 gives 150, and the cast drops any fraction.
        mAvatarSize = (int) (50 * mDensity);
    }

    @Override
    public void onDestroy() {
        // This matches the registration in onCreate, so the fragment stops receiving events once
        // it is destroyed.
        JMessageClient.unRegisterEventReceiver(this);
        // The dialog is dismissed only if one was assigned.
        if (dialog != null)
            dialog.dismiss();
        super.onDestroy();
    }

}
