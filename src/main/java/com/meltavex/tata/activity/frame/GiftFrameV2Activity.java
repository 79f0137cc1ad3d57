/*
 * Shows the same kind of gift popup as the sized variant, but with its own layout and without
 * resizing the container at runtime. The intent's icon, name and sent flag drive the image and the
 * two labels, and there is no presenter or data load.
 */
package com.meltavex.tata.activity.frame;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.meltavex.tata.R;
import com.meltavex.tata.base.BaseActivity;

import base.ui.BasePresenter;
import app.image.ImageLoadUtils;

public class GiftFrameV2Activity extends BaseActivity<BasePresenter> {

    @BindView(R.id.image_gift)
    public ImageView image_gift;

    @BindView(R.id.tv_giftname)
    public TextView tv_giftname;

    @BindView(R.id.tv_direct)
    public TextView tv_direct;

    public String iconUrl, giftName;
    public boolean send;


    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        // Requires an extras bundle on the intent; absent keys yield null strings and false.
        iconUrl = getIntent().getExtras().getString("icon");
        giftName = getIntent().getExtras().getString("name");
        send = getIntent().getExtras().getBoolean("isSend");
        // A null or empty URL shows the launcher icon in place of a remote image.
        if(TextUtils.isEmpty(iconUrl)){
            ImageLoadUtils.loadRoundedResource(image_gift, R.mipmap.ic_launcher_round, 0);
        }else {
            ImageLoadUtils.loadRoundedUrl(image_gift, iconUrl, 0);
        }

        tv_giftname.setText(giftName);
        // The flag picks one of two fixed labels; false, which is also the value when the key is
        // missing, picks the second.
        tv_direct.setText((send)?"赠送礼物":"获得礼物");

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_gift_frame_v2;
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animation resources removes the close transition.
        overridePendingTransition(0,0);
    }

    @Override
    public void initializationData() {

    }

    @Override
    public BasePresenter loadPresenter() {
        return null;
    }
}
