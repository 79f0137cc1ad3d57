/*
 * Shows the user's appointment orders as a paged list and refreshes each row's countdown every
 * second. initializationData asks the presenter for page 1. Each load-more gesture advances
 * pageIndex and asks for the next page. Both kinds of answer come back through onMyGetSetOrder,
 * which fills dataList (the list the adapter also holds) and restarts the one-second ticker.
 * onPause and onResume stamp the time so that, on return, rows get the elapsed milliseconds as a
 * change payload. onDestroy disposes the ticker.
 */
package com.meltavex.tata.activity.user.voice;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.bean.response.MyGetsetorderResponse;

import app.adapter.MyAppointmentAdapter;
import app.contract.MyGetSetOrder;
import app.presenter.MyOrdersPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyAppointmentActivity extends ToolbarBaseActivity<MyOrdersPresenter> implements MyGetSetOrder.View2 {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;
    /**
     * The adapter is built over this same list instance, so it is changed in place and then
     * followed by a notify call rather than being replaced.
     */
    public List<MyGetsetorderResponse.DataBean> dataList = new ArrayList<>();
    public MyAppointmentAdapter adapter;
    /**
     * Captured by the load-more callback so onMyGetSetOrder can end that footer's loading state
     * when the answer arrives.
     */
    public RefreshLayout loadMoreLayout;
    /**
     * Page numbers start at 1. The value is raised before each load-more request and lowered again
     * if that request fails, so it always names the last page actually asked for.
     */
    public int pageIndex = 1;
    public Disposable countdownDisposable;//倒计时
    /**
     * True only between a load-more request and its answer. This separates that answer from the
     * first page load, which has no footer to finish.
     */
    public boolean isLoadingMore = false;
    /**
     * Millisecond stamps from onPause and onResume. onResume puts both back to 0 once it has used
     * their difference.
     */
    public long pauseTime;
    public long resumeTime;

    @Override
    public MyOrdersPresenter loadPresenter() {
        return new MyOrdersPresenter();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_appointment;
    }

    @Override
    public String getSubTitle() {
        return "我的预约";
    }

    @Override
    public void initializationData() {
        showLoading();
        mPresenter.requestMyGetSetOrder(pageIndex);
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        initRefresh();
        initRecyclerView();
    }

    private void initRefresh() {
        // Pull-to-refresh is off, so new data only comes from the first load and from load-more at
        // the bottom.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadingMore = true;
                loadMoreLayout = refreshLayout;
                // Raised before the request so onMyGetSetOrder sees the page being loaded; a
                // failure rolls it back there.
                pageIndex++;
                mPresenter.requestMyGetSetOrder(pageIndex);
            }
        });
    }

    /**
     * 倒计时
     */
    private void startCountdown() {
        // Any running ticker is disposed first, because every non-empty page calls this method and
        // intervals would otherwise pile up.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        // Ticks every second, with the first tick after one second. Each tick is observed on the
        // main thread because it touches the adapter.
        countdownDisposable = Observable
                .interval(1L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if ((resumeTime - pauseTime) <= 0) {
                            // Passing a payload makes RecyclerView rebind the rows through the
                            // payload-taking onBindViewHolder with "countdown" in the payload
                            // list, instead of doing a plain rebind.
                            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "countdown");
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Once an error is handled here the interval ends, and it only starts again on
                    // the next successful page.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 忽略错误
                    }
                });
    }

    /**
     * Does nothing when no ticker is running or it is already disposed, so it can be called more
     * than once.
     */
    public void cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the interval so no tick reaches the adapter after the activity is destroyed.
        cancelCountdown();
    }

    @Override
    public void onPause() {
        pauseTime = System.currentTimeMillis();
        super.onPause();
    }

    @Override
    public void onResume() {
        resumeTime = System.currentTimeMillis();
        // When the resume stamp is later than the pause stamp, the difference in milliseconds (a
        // Long) goes to every row as the payload. For example, pause at 10000 and resume at 13500
        // send 3500, and then both stamps are put back to 0.
        if ((resumeTime - pauseTime) > 0) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), (resumeTime - pauseTime));
            pauseTime = 0;
            resumeTime = 0;
        }
        super.onResume();
    }

    public void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives dataList itself, so later addAll and clear calls show up after
        // notifyDataSetChanged.
        adapter = new MyAppointmentAdapter(mActivity, dataList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onMyGetSetOrder(boolean isSuccess, MyGetsetorderResponse responses, String msg) {
        hideLoading();
        // For a load-more answer, the footer animation is ended here whatever the result, and a
        // failed page is taken back out of pageIndex.
        if (isLoadingMore) {
            loadMoreLayout.finishLoadMore();
            isLoadingMore = false;
            if (!isSuccess) {
                pageIndex--;
            }
        }
        if (isSuccess) {
            if (responses.getData().isEmpty()) {
                // The empty-state layout appears only when the first page is empty; an empty later
                // page leaves the list as it is.
                if (pageIndex == 1) {
                    layout_empty.setVisibility(View.VISIBLE);
                }
            } else {
                if (pageIndex == 1) {
                    // Page 1 replaces the list contents, and later pages are appended.
                    dataList.clear();
                }
                dataList.addAll(responses.getData());
                adapter.notifyDataSetChanged();
                // The ticker is restarted after each non-empty page so the new rows also count
                // down.
                if (!dataList.isEmpty()) {
                    startCountdown();//启用倒计时
                }
            }
        } else {
            ToastUtils.show(msg);
        }
    }
}
