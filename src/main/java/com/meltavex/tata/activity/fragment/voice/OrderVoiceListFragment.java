/*
 * Lists voice orders of one type page by page and lets the user place a call for an order.
 * newInstance stores the type in the arguments, onCreate reads it, initializationLayout wires
 * load-more and the adapter, and initializationData asks the presenter for the current page.
 * Results come back in onGetSetOrder, which merges them into dataList (the list the adapter shows)
 * and starts a one-second timer that repaints rows with a "countdown" payload. An order action
 * checks CALL_PHONE, sends a request with the order id, and onGetSetPhone dials the returned
 * number. onPause and onResume record times so rows can be told how long the screen was away.
 */
package com.meltavex.tata.activity.fragment.voice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.meltavex.tata.R;
import app.adapter.OrderVoiceLoadAdapter;
import app.contract.GetSetOrder;
import app.presenter.GetSetOrderPresenter;
import base.ui.MvpFragment;
import com.meltavex.tata.bean.event.OrderCountEvent;
import com.meltavex.tata.bean.request.GetsetorderRequest;
import com.meltavex.tata.bean.response.GetsetPhoneResponse;
import com.meltavex.tata.bean.response.GetsetorderResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OrderVoiceListFragment extends MvpFragment<GetSetOrderPresenter> implements GetSetOrder.View2, OrderVoiceLoadAdapter.OrderActionListener{

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;

    public OrderVoiceLoadAdapter adapter;

    /**
     * 语音单类型
     */
    public int voiceType;
    /**
     * The same list instance is handed to the adapter, so it is only ever cleared and appended to
     * in place, never reassigned.
     */
    public List<GetsetorderResponse.DataBean> dataList = new ArrayList<>();

    /**
     * One-based page index; it is raised before each load-more request and rolled back if that
     * request fails.
     */
    public int page = 1;
    /**
     * True only between a load-more request and its result; loadMoreLayout keeps the layout whose
     * spinner must be finished then.
     */
    public boolean loadingMore = false;
    public RefreshLayout loadMoreLayout;

    public Disposable countdownDisposable;
    /**
     * Wall-clock milliseconds from System.currentTimeMillis; onResume sets both back to 0 once it
     * has used them.
     */
    public long pauseTime;
    public long resumeTime;

    public static OrderVoiceListFragment newInstance(int type) {
        OrderVoiceListFragment fragment = new OrderVoiceListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Disposes any running timer first, so repeated loads never leave two timers ticking. Ticks
     * are observed on the main thread because they touch the adapter, and errors are swallowed. A
     * tick repaints only while resumeTime minus pauseTime is zero or less; for example, after
     * onResume zeroes both, 0 - 0 = 0 passes. The "countdown" payload lets the adapter update part
     * of each row instead of rebinding it fully.
     */
    private void startCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        countdownDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if ((resumeTime - pauseTime) <= 0L) {
                            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "countdown");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    private void initRefreshLayout() {
        // Pull-to-refresh is off, so loading happens only at the bottom of the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadingMore = true;
                loadMoreLayout = refreshLayout;

                // For example, page 1 becomes 2 and page 2 is requested; onGetSetOrder undoes this
                // on failure.
                page++;
                presenter.requestOrderPage(page, voiceType);
            }
        });
    }

    /**
     * Builds the vertical list over dataList and registers this fragment as the listener, so row
     * actions arrive in onOrderAction.
     */
    public void attachPresenter() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        adapter = new OrderVoiceLoadAdapter(activity, dataList);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initializationData() {
        presenter.requestOrderPage(page, voiceType);
    }

    @Override
    public void initializationLayout() {
        initRefreshLayout();
        attachPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments voiceType keeps its default of 0.
            voiceType = getArguments().getInt("type");
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_order_voice;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so no tick reaches the adapter after the fragment is gone.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    @Override
    public void onPause() {
        pauseTime = System.currentTimeMillis();
        super.onPause();
    }

    @Override
    public void onResume() {
        resumeTime = System.currentTimeMillis();
        // For example, a pause at 10000 and a resume at 13500 pass 3500 as the payload. Zeroing
        // both afterwards makes the timer's check see 0 again.
        if ((resumeTime - pauseTime) > 0) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), (resumeTime - pauseTime));
            pauseTime = 0;
            resumeTime = 0;
        }
        super.onResume();
    }

    @Override
    public void onOrderAction(int position, GetsetorderResponse.DataBean dataBean) {
        callPhone(dataBean.getId());
    }

    @Override
    public GetSetOrderPresenter createPresenter() {
        return new GetSetOrderPresenter();
    }

    @Override
    public void onGetSetOrder(boolean success, GetsetorderResponse result, String message) {
        // The load-more spinner is finished for both outcomes. On failure the page goes back, for
        // example from 3 to 2, so the next scroll asks for page 3 again.
        if (loadingMore) {
            loadMoreLayout.finishLoadMore();
            loadingMore = false;
            if (!success) {
                page--;
            }
        }
        if (success) {
            // An empty first page shows the empty layout. An empty later page leaves the list as
            // it is.
            if (result.getData().isEmpty()) {
                if (page == 1) {
                    layout_empty.setVisibility(View.VISIBLE);
                }
            } else {
                // The first page posts the total count over EventBus and replaces the contents;
                // later pages append.
                if (page == 1) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new OrderCountEvent(voiceType, result.getMeta().getPagination().getTotal()));
                    dataList.clear();
                }
                dataList.addAll(result.getData());
                adapter.notifyDataSetChanged();
                // Restarted after every non-empty load; startCountdown itself drops the previous
                // timer.
                startCountdown();
            }
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void onGetSetPhone(boolean success, GetsetPhoneResponse result, String message) {
        hideLoading();
        if (success) {
            // A null or empty number shows a toast instead of dialing.
            if (TextUtils.isEmpty(result.getPhone())) {
                ToastUtils.show("拨打电话号码为空");
            } else {
                dial(result.getPhone());
            }
        } else {
            ToastUtils.show(message);
        }
    }

    @SuppressLint("CheckResult")
    private void callPhone(final long orderId) {
        new com.tbruyelle.rxpermissions2.RxPermissions(this)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            ToastUtils.show("未设置允许播放电话权限");
                        } else {
                            showLoading();
                            presenter.requestGetSetOrder(new GetsetorderRequest(orderId));
                        }
                    }
                });
    }

    private void dial(String phone) {
        // ACTION_CALL places the call directly, which needs the CALL_PHONE permission that
        // callPhone asked for.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

}
