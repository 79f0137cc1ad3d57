/*
 * Lets the user pick a gift for another user, sends it through the presenter, and hands the sent
 * gift back to the caller as the activity result. initializationLayout reads the "TargetId" and
 * "Title" extras and derives the numeric userId from the text after '@', closing the screen when
 * it is empty or not a non-negative integer. initializationData shows loading and asks the
 * presenter for the gift list, which arrives in onGiftResult and is appended to the gifts list the
 * adapter displays. A row click sends that gift, after a confirmation dialog when its price is
 * positive, and onGiftSent reports the outcome.
 */
package com.meltavex.tata.activity.message;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.user.wallet.RechargeActivity;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.bean.response.GiftReponse;
import com.meltavex.tata.view.decoration.SpaceItemDecoration;

import app.adapter.GiftAdapter;
import app.ui.ConfirmDialog;
import app.util.ActivityStack;
import app.contract.GiftContract;
import app.presenter.GiftPresenter;
import app.util2.IntentUtils;
import app.util2.StringUtils;
import common.recycler.base.listener.OnItemClickListener;
import app.util2.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftsActivity extends ToolbarBaseActivity<GiftPresenter> implements GiftContract.GiftView, OnItemClickListener {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public String title;
    public String targetId;
    /**
     * Receiver id parsed from the target id; it stays 0 when parsing throws.
     */
    public long userId;
    public GiftAdapter adapter;
    /**
     * The adapter is built over this same list instance, so rows are added here and the adapter is
     * then notified; click positions and the index in onGiftSent both index into it.
     */
    public List<GiftReponse.DataBean> gifts = new ArrayList<>();

    @Override
    public int getContentViewResId() {
        return R.layout.activity_gifts;
    }

    @Override
    public String getSubTitle() {
        return "赠送礼物";
    }


    @Override
    public void initializationData() {
        // Paired with hideLoading in onGiftResult, which is called on success and failure alike.
        showLoading();
        mPresenter.loadGifts();
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        targetId = getIntent().getExtras().getString("TargetId");
        title = getIntent().getExtras().getString("Title");
        // A null or empty target id cannot receive a gift, so a toast with the title is shown and
        // the screen closes before any list setup.
        if (TextUtils.isEmpty(targetId)) {
            ToastUtils.show(title + " 用户不能接收");
            ActivityStack.getInstance().finishActivity(mActivity);
            return;
        }
        try {
            // The numeric user id follows the '@' in the target id
            String suffix = targetId.substring(targetId.indexOf("@") + 1);
            // Rejects suffixes such as "-5" or "12a"; with no '@', indexOf gives -1 and the whole
            // id is tested, so "12345" still parses to 12345.
            if (!StringUtils.isNonNegativeInteger(suffix)) {
                ToastUtils.show(title + " 用户不能接收");
                ActivityStack.getInstance().finishActivity(mActivity);
                return;
            }
            userId = Long.parseLong(suffix);
        } catch (Exception e) {
            e.printStackTrace();
            ActivityStack.getInstance().finishActivity(mActivity);
        }
        // The gift list is loaded once, so pull-to-refresh and load-more are both turned off.
        this.disableRefresh();
        this.setupRecyclerView();
    }

    @Override
    public GiftPresenter loadPresenter() {
        return new GiftPresenter();
    }

    @Override
    public void onGiftResult(boolean success, GiftReponse reponse, String message) {
        hideLoading();
        if (success) {
            // An empty result leaves the list untouched; results are appended, not replacing rows
            // already there.
            if (!reponse.getData().isEmpty()) {
                gifts.addAll(reponse.getData());
                adapter.notifyDataChanged();
            }
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void onGiftSent(boolean success, String code, String message, int index) {
        hideLoading();
        if (success) {
            Intent data = new Intent();
            // index is the position that onItemClick passed to sendGift, so it picks the gift that
            // was actually sent; the caller receives it under "Gift".
            data.putExtra("Gift", gifts.get(index));
            setResult(RESULT_OK, data);
            ActivityStack.getInstance().finishActivity(mActivity);
        } else {
            // Only a failure whose message contains the insufficient-balance text offers to open
            // RechargeActivity; every other failure is just toasted.
            if (message.contains("余额不足")) {
                new ConfirmDialog(this, R.style.dialog, "余额不足,立即充值", new ConfirmDialog.DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            IntentUtils.startActivity(GiftsActivity.this.mActivity, RechargeActivity.class);
                        }
                        // The dialog is dismissed whichever button was pressed.
                        dialog.dismiss();
                    }
                }).setTitle("温馨提示").setPositiveButton("确定").show();
            } else {
                ToastUtils.show(message);
            }
        }
    }

    @Override
    public void onItemClick(final ViewGroup viewGroup, View view, Object item, final int position) {
        final GiftReponse.DataBean gift = gifts.get(position);
        // Price arrives as a string: "0" or "0.00" sends at once, while "10" first asks for
        // confirmation with the gift name and price in the message.
        if (Double.parseDouble(gift.getPrice()) > 0) {
            new ConfirmDialog(this, R.style.dialog, String.format("%s 礼物将扣除 %s钻", gift.getName(), gift.getPrice()), new ConfirmDialog.DialogClickListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        showLoading();
                        // The position travels through the presenter so onGiftSent can look the
                        // gift up again.
                        mPresenter.sendGift(gift.getId(), userId, position);
                    }
                    dialog.dismiss();
                }
            }).setTitle("温馨提示").setPositiveButton("确定").show();
        } else {
            showLoading();
            mPresenter.sendGift(gift.getId(), userId, position);
        }
    }

    @Override
    public boolean onItemLongClick(ViewGroup viewGroup, View view, Object item, int i) {
        // Returning false leaves long clicks unhandled.
        return false;
    }


    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mActivity);
        recyclerView.setLayoutManager(layoutManager);
        // Rows are spaced by 12dp, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(12), 0));
        adapter = new GiftAdapter(this.mActivity, gifts);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void disableRefresh() {
        refreshLayout.setEnableRefresh(Boolean.FALSE);
        refreshLayout.setEnableLoadMore(Boolean.FALSE);
    }


}
