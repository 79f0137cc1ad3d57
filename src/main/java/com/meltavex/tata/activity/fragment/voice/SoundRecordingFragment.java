/*
 * Shows a tip text for one recording type and reloads it on demand. The type comes from the
 * newInstance arguments. initializationData fetches the tip once, while a tv_change click or a
 * matching RecordChangeEvent fetches it again with a loading indicator. onSoundTip fills
 * tv_content or shows the error. EventBus registration happens in initializationLayout and is
 * removed in onDestroy.
 */
package com.meltavex.tata.activity.fragment.voice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import app.presenter.SoundTipPresenter;
import app.util2.DrawableTextHelper;
import base.ui.MvpFragment;
import com.meltavex.tata.bean.event.RecordChangeEvent;
import com.meltavex.tata.bean.response.SoundTipResponse;

import app.contract.SoundTip;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoundRecordingFragment extends MvpFragment<SoundTipPresenter> implements SoundTip.View2 {

    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.tv_change)
    public TextView tv_change;

    /**
     * Stays 0 when no arguments were given, which matches neither branch of onEvent.
     */
    public int type;

    public static SoundRecordingFragment newInstance(int type) {
        SoundRecordingFragment fragment = new SoundRecordingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSoundTip(boolean success, SoundTipResponse result, String message) {
        // hideLoading runs on every result, including the first load, which showed no indicator.
        hideLoading();
        if (success) {
            tv_content.setText(result.getContent());
        } else {
            ToastUtils.show(message);
        }
    }

    @OnClick(R.id.tv_change)
    public void clickChange(View view) {
        showLoading();
        presenter.requestSoundTip(type);
    }

    @Override
    public void initializationData() {
        presenter.requestSoundTip(type);
    }

    @Override
    public void initializationLayout() {
        DrawableTextHelper.setCompoundDrawable(
                activity, tv_change, R.mipmap.icon_change, "left");
        // The isRegistered check stops a repeated layout setup from registering twice, which
        // EventBus refuses with an exception.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public SoundTipPresenter createPresenter() {
        return new SoundTipPresenter();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_sound_recording;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecordChangeEvent event) {
        if (event != null) {
            if (event.getCurrItem() == 0 && type == 1) {
                showLoading();
                presenter.requestSoundTip(type);
            } else if (event.getCurrItem() == 1 && type == 2) {
                showLoading();
                presenter.requestSoundTip(type);
            }
        }
    }

}
