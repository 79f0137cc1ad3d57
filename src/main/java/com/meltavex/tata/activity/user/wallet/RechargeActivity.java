/*
 * Drives a recharge screen: it loads the rechargeable amounts and the payment types through
 * RechargePresenter, shows them in two lists, and starts a payment when a type is tapped after an
 * amount has been chosen. A tap on type 10 or 20 asks the presenter for an order. The presenter
 * answers through onWeChat or onAlipay, which pass the order to the PayManager singleton.
 * PayManager then reports the outcome through onPayResult. The activity registers as a PayManager
 * listener when the layout is built and unregisters in onDestroy, so the singleton stops calling
 * into it once it is destroyed.
 */
package com.meltavex.tata.activity.user.wallet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.bean.response.PayAlipayResponse;
import com.meltavex.tata.bean.response.PayWeChatResponse;
import com.meltavex.tata.bean.response.RechargeAmountResponse;
import com.meltavex.tata.bean.response.RechargeTypeResponse;
import com.meltavex.tata.bean.response.UserResponse;

import app.adapter.RechargeAmountAdapter;
import app.adapter.RechargeTypeAdapter;
import app.util.ActivityStack;
import app.contract.Recharge;
import app.presenter.RechargePresenter;
import app.pay.PayManager;
import app.util2.IntentUtils;
import app.util2.PrefsUtils;
import app.widget.GridSpacingItemDecoration;

import common.recycler.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends ToolbarBaseActivity<RechargePresenter> implements OnItemClickListener,
        Recharge.View2, PayManager.PayListener {

    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    @BindView(R.id.vListRechargeType) public RecyclerView vListRechargeType;

    public UserResponse user;

    /**
     * The response callbacks append to these lists and then call notifyDataSetChanged on the
     * adapter built from them. onItemClick indexes them by position, so each list must stay in
     * step with its adapter.
     */
    public List<RechargeAmountResponse.DataBean> amounts = new ArrayList<>();
    public List<RechargeTypeResponse.DataBean> payTypes = new ArrayList<>();

    public RechargeAmountAdapter amountAdapter;
    public RechargeTypeAdapter typeAdapter;

    /**
     * Set to the type reported by the order callbacks, and reset to 0 when onPayResult receives
     * code 1 or 2.
     */
    public int payType;

    @Override
    public boolean isShowTextViewMenu() {
        return true;
    }

    @Override
    public String getSubTitle() {
        return "我的钱包";
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_recharge;
    }

    @Override
    public RechargePresenter loadPresenter() {
        return new RechargePresenter();
    }

    @Override
    public void initializationData() {
        // Both requests share one loading indicator, and each callback hides it, so the indicator
        // goes away when the first of the two replies arrives.
        showLoading();
        mPresenter.requestRechargeAmounts();
        mPresenter.requestRechargeTypes();
    }

    @Override
    public void initializationLayout(Bundle bundle) {
        user = PrefsUtils.getObject("client.user", UserResponse.class);
        initRecyclerViews();
        PayManager.getInstance().addListener( this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PayManager.getInstance().removeListener(this);
    }

    @Override
    public void setSubTextViewMenu() {
        tv_menu.setText("账单");
        tv_menu.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void clickTextViewMenu() {
        IntentUtils.startActivity(this, BillRecordActivity.class);
    }

    private void initRecyclerViews() {

        // Three columns; the first argument of the decoration below repeats that span count of 3.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        // 添加条目间距
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 30, true));
        // 设置布局管理器
        recyclerView.setLayoutManager(manager);

        amountAdapter = new RechargeAmountAdapter(this, amounts);
        recyclerView.setAdapter(amountAdapter);

        vListRechargeType.setLayoutManager(new LinearLayoutManager(this));
        typeAdapter = new RechargeTypeAdapter(this, payTypes);
        // Only the type list listens for clicks. Choosing an amount is handled inside
        // RechargeAmountAdapter, and onItemClick reads that adapter's selected position.
        typeAdapter.setOnItemClickListener(this);
        vListRechargeType.setAdapter(typeAdapter);

    }

    @Override
    public void onRechargeAmount(boolean isSuccess, RechargeAmountResponse response, String message) {
        hideLoading();
        if (isSuccess) {
            // An empty amount list is ignored silently, while an empty type list below produces a
            // toast.
            if (!response.getData().isEmpty()) {
                amounts.addAll(response.getData());
                amountAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void onRechargeType(boolean isSuccess, RechargeTypeResponse response, String message) {
        hideLoading();
        if (isSuccess) {
            if (!response.getData().isEmpty()) {
                payTypes.addAll(response.getData());
                typeAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.show("未设置支付方式");
            }
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void onWeChat(boolean isSuccess, PayWeChatResponse response, String message, int type) {
        hideLoading();
        // Restores the click listener that onItemClick removed before the request, on success and
        // failure alike, so the user can tap a type again.
        typeAdapter.setOnItemClickListener(this);
        if (isSuccess) {
            payType = type;
            PayManager.getInstance().payWithWeChat(this, response);
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void onAlipay(boolean isSuccess, PayAlipayResponse response, String message, int type) {
        hideLoading();
        typeAdapter.setOnItemClickListener(this);
        if (isSuccess) {
            payType = type;
            PayManager.getInstance().payWithAlipay(this, response.getData());
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void onPayResult(int status, int code, String message) {
        // Only the code selects the branch. Code 0 opens BillRecordActivity with index 1 and
        // closes this screen. Codes 1 and 2 clear payType and then fall through to the default
        // branch, so they also show the message. Any other code only shows the message.
        switch (code) {
            case 0:
                Bundle bundle = new Bundle();
                bundle.putInt("index", 1);
                IntentUtils.startActivity(this, BillRecordActivity.class, bundle);
                ActivityStack.getInstance().finishActivity(mActivity);
                break;
            case 1:
            case 2:
                payType = 0;
            default:
                ToastUtils.show(message);
                break;
        }
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
        return false;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object item, int position) {
        // A selected position below 0 means no amount is chosen yet. position indexes the type
        // list, while the amount comes from the amount adapter's own selection.
        if (amountAdapter != null && amountAdapter.getSelectedPosition() >= 0) {
            RechargeTypeResponse.DataBean dataBean = payTypes.get(position);
            switch (dataBean.getPay_type()) {
                case 10:
                case 20:
                    // Detaching the listener blocks a second order while this one is pending;
                    // onWeChat or onAlipay reattaches it.
                    typeAdapter.setOnItemClickListener(null);
                    showLoading();
                    mPresenter.requestRecharge(dataBean.getPay_type(),
                            amounts.get(amountAdapter.getSelectedPosition()).getId(),
                            amounts.get(amountAdapter.getSelectedPosition()).getCoin());
                    break;
                // Pay types other than 10 and 20 are ignored without feedback.
                default:
                    break;
            }
        } else {
            ToastUtils.show("请选择充值金额");
        }
    }

}
