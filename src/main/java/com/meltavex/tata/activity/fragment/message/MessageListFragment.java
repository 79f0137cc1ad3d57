/*
 * Lists the current user's notices from the local MessageManager store, with one blank
 * MessageItemTable after them, and rebuilds the list from that store on each change.
 * Pull-to-refresh asks the presenter for notice page 1, and onNotices writes each returned notice
 * into the store before reloading. Tapping a row, or confirming deletion after a long press, sends
 * requestNoticeRead with the row's id and position; onNoticeItem then either deletes the stored
 * row or opens the notice and marks it read, and posts UnReadEvent. NoticeEvent and
 * UpadateMessageEvent arrive on the main thread from registration in initializationLayout until
 * onDestroy, and each triggers a reload.
 */
package com.meltavex.tata.activity.fragment.message;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.message.MessageDetailActivity;
import com.meltavex.tata.bean.event.NoticeEvent;
import com.meltavex.tata.bean.event.UpadateMessageEvent;
import com.meltavex.tata.bean.response.NoticesResponse;
import com.meltavex.tata.bean.response.UserResponse;
import com.meltavex.tata.jmessage.entity.UnReadEvent;
import com.meltavex.tata.jmessage.utils.DialogCreator;

import common.recycler.base.listener.OnItemClickListener;
import app.adapter.MessageAdapter;
import app.alarm.model.MessageItemTable;
import app.contract.Notices;
import app.db.MessageManager;
import app.presenter.NoticePresenter;
import app.util2.IntentUtils;
import app.util2.MiscHelper;
import app.util2.PrefsUtils;
import app.util2.ScreenUtils;
import base.ui.MvpFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class MessageListFragment extends MvpFragment<NoticePresenter>
        implements Notices.View2, OnItemClickListener {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;

    public MessageAdapter adapter;
    /**
     * Rows given to the adapter: stored messages followed by one blank entry, or nothing when the
     * store is empty.
     */
    public List<MessageItemTable> messages = new ArrayList<>();
    /**
     * Saved by the refresh listener so onNotices can stop the animation; refreshing is true only
     * while that request is pending.
     */
    public RefreshLayout pendingRefreshLayout;
    public boolean refreshing = false;
    public UserResponse user;

    /**
     * Kept in a field so the dialog's click listener can dismiss it.
     */
    public Dialog deleteDialog;

    @Override
    public NoticePresenter createPresenter() {
        return new NoticePresenter();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_messge_list;
    }

    @Override
    public void initializationLayout() {
        // initializationData queries the store with this user's id, so the user must be set before
        // any reload.
        user = PrefsUtils.getObject("client.user", UserResponse.class);
        attachPresenter();
        initRefreshLayout();
        // EventBus rejects a second registration of the same subscriber, so registration is
        // skipped when it is already done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pendingRefreshLayout = refreshLayout;
                refreshing = true;
                // Only page 1 is requested; load-more is switched off below, so no further pages
                // are fetched.
                presenter.requestNoticeList(1);
            }
        });
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initializationData() {
        // Rebuilds the list from the store on every call; it needs the user and adapter set up in
        // initializationLayout.
        messages.clear();
        messages.addAll(MessageManager.getInstance().loadByUserId(user.getId()));
        if (messages.isEmpty()) {
            layout_empty.setVisibility(View.VISIBLE);
            adapter.notifyDataChanged();
        } else {
            layout_empty.setVisibility(View.GONE);
            // A blank MessageItemTable is added after the stored rows, e.g. 3 stored messages give
            // 4 entries, with the stored rows at positions 0 to 2.
            messages.add(new MessageItemTable());
            adapter.notifyDataChanged();
        }
    }

    private void attachPresenter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MessageAdapter(activity, messages);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onNotices(boolean isSuccess, NoticesResponse response, String message) {
        // The animation stops whether or not the request succeeded; a failure is not reported to
        // the user.
        if (refreshing) {
            pendingRefreshLayout.finishRefresh();
            refreshing = false;
        }
        if (isSuccess) {
            // Saving ends with initializationData, so the list is rebuilt from the store rather
            // than taken from the response.
            saveNotices(response.getData());
        }
    }

    @Override
    public void onNoticeItem(boolean isSuccess, NoticesResponse.DataBean dataBean, String message, int pos, boolean isDelete) {
        // Ends the loading shown by onItemClick or by the delete dialog.
        hideLoading();
        if (isSuccess) {
            // pos is the position sent with the request, so it indexes the list as it was when the
            // request went out.
            MessageItemTable messageItemTable = messages.get(pos);
            if (isDelete) {
                // After the store row is deleted the list is rebuilt, which also drops the row at
                // pos.
                MessageManager.getInstance().deleteById(messageItemTable.getId());
                EventBus.getDefault().post(new UnReadEvent());
                initializationData();
            } else {
                // Types 0 and 6 open the detail screen with the server bean; every other type
                // goes through openMessage.
                if (messageItemTable.getType() == 0 || messageItemTable.getType() == 6) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DataBean", dataBean);
                    IntentUtils.navigate(activity, MessageDetailActivity.class, bundle);
                } else {
                    openMessage(messageItemTable);
                }

                // Status 1 marks the row read; messageItemTable is the same object as
                // messages.get(pos), so both lines set the same row, which is then saved back to
                // the store.
                messageItemTable.setStatus(1);
                messages.get(pos).setStatus(1);
                MessageManager.getInstance().insertMessage(messageItemTable);
                // The "hideNewTag" payload asks RecyclerView for a partial rebind of just that row
                // instead of a full refresh.
                adapter.notifyItemChanged(pos, "hideNewTag");
                EventBus.getDefault().post(new UnReadEvent());
            }
        } else {
            // A server reply of "no found", in any letter case, means the notice is gone: the
            // local row is deleted and UpadateMessageEvent is posted, which this fragment also
            // receives and answers with a reload.
            if (message.toLowerCase().equals("no found")) {
                ToastUtils.show("消息已被删除");
                MessageManager.getInstance().deleteById(messages.get(pos).getId());
                EventBus.getDefault().post(new UpadateMessageEvent());
            } else {
                ToastUtils.show(message);
            }
        }
    }

    private void openMessage(MessageItemTable messageItemTable) {
        // The sub id and type are passed as strings.
        MiscHelper.openPushTarget(activity, String.valueOf(messageItemTable.getSubId()), String.valueOf(messageItemTable.getType()), messageItemTable.getTitle(), messageItemTable.getExtend());
    }

    private void saveNotices(List<NoticesResponse.DataBean> data) {
        for (NoticesResponse.DataBean bean : data) {
            MessageItemTable messageItemTable;
            MessageManager messageManager = MessageManager.getInstance();
            // Each server notice is stored as a row tagged with the current user's id.
            messageItemTable = new MessageItemTable(Long.valueOf(bean.getId()), bean.getTitle(), bean.getContent(),
                    bean.getType(), bean.getType_name(), bean.getSub_id(), bean.getIs_read(),
                    bean.getCreated_at(), bean.getUpdated_at(), bean.getAvatar(), bean.getExtend(), user.getId(), bean.getSex());
            messageManager.insertMessage(messageItemTable);
        }
        // One reload follows after every notice has been written.
        initializationData();
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object inData, int position) {
        // If reading the row fails, e.g. for a position past the end of the list, the exception is
        // printed and the loading is hidden again so it does not stay on screen.
        try {
            showLoading();
            // false makes this an open request; the long-press path sends true to delete.
            presenter.requestNoticeRead(messages.get(position).getId(), position, false);
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object inData, int position) {
        // The listener acts only on the delete button's id: it dismisses the dialog and sends the
        // delete request for this position.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.jmui_delete_message:
                        deleteDialog.dismiss();
                        showLoading();
                        presenter.requestNoticeRead(messages.get(position).getId(), position, true);
                        break;
                }
            }
        };
        deleteDialog = DialogCreator.createDelMessageDialog(activity, listener);
        deleteDialog.show();
        // The width is set after show to 80% of the screen, e.g. 864 px on a 1080 px screen, with
        // the height wrapping the content.
        deleteDialog.getWindow().setLayout((int) (0.8 * ScreenUtils.getScreenWidth(activity)), ViewGroup.LayoutParams.WRAP_CONTENT);
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters so the bus no longer holds this fragment after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeEvent event) {
        // Events can arrive while the fragment is detached, since registration lasts until
        // onDestroy; the reload runs only while it is added.
        if (isAdded()) {
            initializationData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpadateMessageEvent event) {
        if (isAdded()) {
            initializationData();
        }
    }
}
