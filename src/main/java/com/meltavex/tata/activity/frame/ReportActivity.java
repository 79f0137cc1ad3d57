/*
 * Lets the user pick one reason from a fixed string-array resource and send it as a report. The
 * reasons are shown through a ReportAdapter, and its selection decides the request. The confirm
 * click builds the request from the intent's type and subject id and hands it to the presenter.
 * The answer comes back through onReport, which ends the loading state and, on success, closes the
 * screen.
 */
package com.meltavex.tata.activity.frame;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.base.BaseActivity;
import com.meltavex.tata.bean.request.ReportRequest;

import app.adapter.ReportAdapter;
import app.contract.Report;
import app.presenter.ReportPresenter;
import app.util.ActivityStack;

import java.util.Arrays;

public class ReportActivity extends BaseActivity<ReportPresenter> implements Report.View {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindArray(R.array.report_titles)
    public String[] reports;

    public ReportAdapter adapter;

    public long subId;
    public int type;

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        // Both values default to 0 when their keys are missing, but the extras bundle itself must
        // exist.
        type = getIntent().getExtras().getInt("type", 0);
        subId = getIntent().getExtras().getLong("subId", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new ReportAdapter(mActivity, Arrays.asList(reports));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initializationData() {

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_report;
    }

    @OnClick(R.id.vConfirm)
    public void clickConfirm(View view) {
        // A negative selected position means nothing was chosen. The method returns before the
        // loading indicator is shown, so there is nothing to hide.
        if (adapter.getSelectedPosition() < 0) {
            ToastUtils.show("请选择举报内容");
            return;
        }
        showLoading();
        ReportRequest request = new ReportRequest();
        request.setType(type);
        request.setSub_id(subId);
        // The report content is the chosen title text itself, not its index.
        request.setContent(adapter.getItem(adapter.getSelectedPosition()));
        mPresenter.requestReport(request);
    }

    @Override
    public void onReport(boolean success, String data, String msg) {
        // Hides the indicator shown in clickConfirm, whatever the outcome.
        hideLoading();
        // On failure the screen stays open and shows the returned message, so the user can try
        // again.
        ToastUtils.show(success ? "举报成功" : msg);
        if (success) {
            ActivityStack.getInstance().finishActivity(mActivity);
        }
    }

    @Override
    public ReportPresenter loadPresenter() {
        return new ReportPresenter();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,0);
    }
}
