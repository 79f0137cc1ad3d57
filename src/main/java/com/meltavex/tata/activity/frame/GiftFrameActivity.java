/*
 * Shows a single gift popup. It reads an icon URL, a gift name and a sent/received flag from the
 * launching intent's extras, then makes the gift container square, loads the image and fills both
 * labels. All the work happens in initializationLayout: there is no presenter and no data loading,
 * and closing the screen plays no transition.
 */
package com.meltavex.tata.activity.frame;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltavex.tata.R;
import com.meltavex.tata.base.BaseActivity;
import app.util2.ScreenUtils;

import base.ui.BasePresenter;
import app.image.ImageLoadUtils;

public class GiftFrameActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.image_gift)
    public ImageView image_gift;

    @BindView(R.id.tv_giftname)
    public TextView tv_giftname;

    @BindView(R.id.tv_direct)
    public TextView tv_direct;

    @BindView(R.id.layout_gift)
    public RelativeLayout layout_gift;

    public String iconUrl, giftName;
    public boolean send;


    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        // The intent must carry an extras bundle, because getExtras() is used without a null
        // check; missing keys give null strings and a false flag.
        iconUrl = getIntent().getExtras().getString("icon");
        giftName = getIntent().getExtras().getString("name");
        send = getIntent().getExtras().getBoolean("isSend");
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_gift.getLayoutParams();
        // The container becomes a square whose side is the display width divided by 1.4, truncated
        // to an int; on a 1080 px wide display that is 771 px.
        layoutParams.width = (int) (ScreenUtils.getDisplayWidth() / 1.4);
        layoutParams.height = (int) (ScreenUtils.getDisplayWidth() / 1.4);
        layout_gift.setLayoutParams(layoutParams);
        // A null or empty URL falls back to the launcher icon, so the image view still shows
        // something.
        if (TextUtils.isEmpty(iconUrl)) {
            ImageLoadUtils.loadRoundedResource(image_gift, R.mipmap.ic_launcher_round, 0);
        } else {
            ImageLoadUtils.loadRoundedUrl(image_gift, iconUrl, 0);
        }

        tv_giftname.setText(giftName);
        // A missing isSend extra reads as false, which picks the second of the two fixed labels.
        tv_direct.setText((send) ? "赠送礼物" : "获得礼物");

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_gift_frame;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the popup without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void initializationData() {

    }

    @Override
    public BasePresenter loadPresenter() {
        return null;
    }
}
