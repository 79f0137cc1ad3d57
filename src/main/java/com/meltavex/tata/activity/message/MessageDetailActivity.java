/*
 * Shows one notice's title, relative date and content. The notice comes from the Serializable
 * "DataBean" extra and is displayed in initializationLayout; onNoticeDetail, the presenter
 * callback, fills the same three views from the notice it delivers, or toasts the message on
 * failure. initializationData starts no request.
 */
package com.meltavex.tata.activity.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.bean.response.NoticesResponse;

import app.contract.NoticeDetail;
import app.presenter.NoticeDetailPresenter;
import app.util2.TimeUtils;

public class MessageDetailActivity extends ToolbarBaseActivity<NoticeDetailPresenter> implements NoticeDetail.View2 {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.tv_content)
    public TextView tv_content;

    /**
     * Read from the intent and used without a null check, so the extra is required.
     */
    public NoticesResponse.DataBean notice;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_messge_detail;
    }

    @Override
    public String getSubTitle() {
        return "消息详情";
    }


    @Override
    public void initializationData() {

    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        notice = (NoticesResponse.DataBean) getIntent().getExtras().getSerializable("DataBean");
        tv_title.setText(notice.getTitle());
        // created_at is parsed with TimeUtils.DEFAULT_FORMAT into epoch milliseconds and shown
        // relative to now, so a time two hours back reads like "2 hours ago" in the device locale;
        // a null or empty date gives empty text.
        tv_date.setText(!TextUtils.isEmpty(notice.getCreated_at()) ? DateUtils.getRelativeTimeSpanString(TimeUtils.parse(notice.getCreated_at(), TimeUtils.DEFAULT_FORMAT).getTime()) : "");
        tv_content.setText(notice.getContent());
    }

    @Override
    public NoticeDetailPresenter loadPresenter() {
        return new NoticeDetailPresenter();
    }


    @Override
    public void onNoticeDetail(boolean success, NoticesResponse.DataBean notice, String message) {
        hideLoading();
        if(success){
            // Uses the callback's notice parameter, which shadows the field; the field itself is
            // not updated.
            tv_title.setText(notice.getTitle());
            tv_date.setText(!TextUtils.isEmpty(notice.getCreated_at()) ? DateUtils.getRelativeTimeSpanString(TimeUtils.parse(notice.getCreated_at(), TimeUtils.DEFAULT_FORMAT).getTime()) : "");
            tv_content.setText(notice.getContent());
        }else{
            ToastUtils.show(message);
        }
    }


}
