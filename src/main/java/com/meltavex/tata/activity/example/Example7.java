/*
 * Opens the system ringtone picker limited to alarm sounds and logs the picked sound's title and
 * URI when the picker returns. Request code 100 links the click handler to onActivityResult. The
 * screen has no presenter, and its layout and data hooks do nothing beyond loading example_7.
 */
package com.meltavex.tata.activity.example;

import android.app.Activity;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.meltavex.tata.R;
import com.meltavex.tata.base.BaseActivity;

import base.ui.BasePresenter;
import app.util2.LogUtils;

/**
 * @Describe 选择音频
 */

public class Example7 extends BaseActivity {
    @Override
    public int getContentViewResId() {
        return R.layout.example_7;
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {

    }

    @Override
    public void initializationData() {

    }

    @Override
    public BasePresenter loadPresenter() {
        return null;
    }


    @OnClick(R.id.btn_select_ring)
    public void onClick(View view) {
        //调用系统自带的铃声选择界面
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        //设置选择的要铃声的类型，有
        //RingtoneManager.TYPE_ALL(所有类型铃声),TYPE_NOTIFICATION（通知铃声），TYPE_ALARM（闹钟铃声），TYPE_RINGTONE（来电铃声）
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
        //设置选择铃声界面的标题，比如设置闹钟铃声时，可以设置选择闹钟铃声的界面标题
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "选择闹钟铃声");
        // Request code 100 lets onActivityResult tell this picker's answer apart from others.
        startActivityForResult(intent, 100);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is logged, including cancelled ones, before the check below.
        LogUtils.logError(requestCode + "    " + resultCode);
        // Only an OK result for code 100 with a non-null intent is read; a cancelled picker is
        // just logged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                //得到铃声的Uri 地址
                Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                //根据获取到的Uri地址，用RingtoneManager.getRingtone获取Ringtone对象
                Ringtone ringtone = RingtoneManager.getRingtone(this, uri);
                //之后获取铃声名字就更简单了，直接ringtone.getTitle(this);就可以了
                String title = ringtone.getTitle(this);
                LogUtils.logError(title + "    " + uri);

            }

        }
    }

    public void crop(View view) {

    }
}
