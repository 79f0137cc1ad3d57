/*
 * Shows one paged list whose kind comes from the int type given to newInstance, and type is passed
 * to the presenter with every request. Pull-to-refresh resets to page 1 and load-more moves to the
 * next page; both call the presenter's updateFriendState. onFriendResult stops whichever animation
 * started the call, replaces or extends the shared friends list, and posts a FirendCountEvent with
 * the stored user's count for that kind updated (0 friends, 1 follows, 2 fans). A blacklist result
 * from the presenter can lead to a chat-account lookup through JMessageClient and, on success, to
 * opening a chat.
 */
package com.meltavex.tata.activity.fragment.friend;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.meltavex.tata.MyApplication;
import com.meltavex.tata.R;
import com.meltavex.tata.bean.event.FirendCountEvent;
import com.meltavex.tata.bean.response.FriendResponse;
import com.meltavex.tata.bean.response.SysBlackResponse;
import com.meltavex.tata.bean.response.UserResponse;
import com.meltavex.tata.jmessage.model.InfoModel;
import com.meltavex.tata.jmessage.utils.JMClientUtils;
import com.meltavex.tata.view.decoration.SpaceItemDecoration;

import common.recycler.base.listener.OnItemClickListener;
import app.adapter.FriendAdapter;
import app.contract.FriendContract;
import app.presenter.FriendPresenter;
import app.util2.PrefsUtils;
import base.ui.MvpFragment;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FriendsFragment extends MvpFragment<FriendPresenter>
        implements OnItemClickListener, FriendContract.FriendView, FriendAdapter.FriendAdapterListener {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;

    public FriendAdapter adapter;
    /**
     * Rows given to the adapter; page 1 results replace its contents and later pages are appended.
     */
    public List<FriendResponse.DataBean> friends = new ArrayList<>();
    /**
     * List kind read from the arguments; 0, 1 and 2 choose which count in the stored user is
     * updated, and any other value updates none.
     */
    public int type;
    /**
     * Page to request, starting at 1; load-more increments it before the call and a failed
     * load-more steps it back.
     */
    public int page = 1;
    /**
     * Layouts saved by the refresh listener so onFriendResult can stop the matching animation.
     */
    public RefreshLayout loadMoreLayout;
    public RefreshLayout pullRefreshLayout;
    /**
     * Set when a load-more or refresh request is sent and cleared in onFriendResult once that
     * animation is finished.
     */
    public boolean loadingMore = false, refreshing = false;
    /**
     * User object stored in preferences under "client.user"; it is read again on every successful
     * result.
     */
    public UserResponse user;

    /**
     * type goes into the arguments bundle, which Android keeps when it recreates the fragment, so
     * onCreate can read it back.
     */
    public static FriendsFragment newInstance(int type) {
        FriendsFragment fragment = new FriendsFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments type stays 0, so results update the friend count.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public FriendPresenter createPresenter() {
        return new FriendPresenter();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_friends;
    }

    @Override
    public void initializationLayout() {
        user = PrefsUtils.getObject("client.user", UserResponse.class);
        initRefreshLayout();
        // attachPresenter sets up the RecyclerView and adapter; it does not call the presenter.
        attachPresenter();
    }

    private void initRefreshLayout() {
        // One listener handles both gestures; each saves its layout and sets its flag so the
        // response can finish the animation.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadingMore = true;
                loadMoreLayout = refreshLayout;
                // Incremented before the request, e.g. from 1 to 2, and rolled back in
                // onFriendResult if the request fails.
                page += 1;
                presenter.updateFriendState(page, type);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pullRefreshLayout = refreshLayout;
                refreshing = true;
                // Refresh always restarts at page 1, so the next successful result replaces the
                // whole list.
                page = 1;
                presenter.updateFriendState(page, type);
            }
        });
    }

    @Override
    public void initializationData() {
        // The first load uses page 1 and the type from the arguments, with neither flag set, so no
        // animation is finished for it.
        presenter.updateFriendState(page, type);
    }

    public void attachPresenter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // Adds 12 dp of spacing, converted to pixels with SmartUtil, through SpaceItemDecoration;
        // the second argument is 0.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(12.0F), 0);
        recyclerView.addItemDecoration(itemDecoration);

        // This fragment serves as both the adapter's item-click listener and its
        // FriendAdapterListener.
        adapter = new FriendAdapter(activity, friends);
        adapter.setOnItemClickListener(this);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFriendResult(boolean isSuccess, FriendResponse response, String message) {
        // The load-more animation is finished first; on failure the page goes back, e.g. a failed
        // request for page 3 leaves page at 2, so the next load-more asks for 3 again.
        if (loadingMore) {
            loadMoreLayout.finishLoadMore();
            loadingMore = false;
            if (!isSuccess) {
                page--;
            }
        }

        // A failed refresh only stops the animation; page is already 1 and the list keeps its old
        // entries.
        if (refreshing) {
            pullRefreshLayout.finishRefresh();
            refreshing = false;
        }

        if (isSuccess) {
            // The stored user carries the other tabs' counts, so each tab updates the latest copy.
            user = PrefsUtils.getObject("client.user", UserResponse.class);
            // The pagination total of the response, not the size of this page, becomes the count,
            // e.g. a first page of 20 rows with a total of 57 sets 57.
            if (type == 0) {
                user.setFriend_num(response.getMeta().getPagination().getTotal());
            } else if (type == 1) {
                user.setFollow_nums(response.getMeta().getPagination().getTotal());
            } else if (type == 2) {
                user.setFans_nums(response.getMeta().getPagination().getTotal());
            }
            // The event is posted on every success, even when type matches none of the three
            // branches.
            EventBus.getDefault().post(new FirendCountEvent(user));
            // A non-empty page 1 hides the empty layout and replaces the list; a later page is
            // appended to what is shown.
            if (!response.getData().isEmpty()) {
                if (page == 1) {
                    layout_empty.setVisibility(View.GONE);
                    friends.clear();
                }
                friends.addAll(response.getData());
                adapter.notifyDataChanged();
            } else {
                // An empty result shows the empty layout only on page 1; an empty later page
                // leaves the list as it is, and page keeps its incremented value.
                if (page == 1) {
                    layout_empty.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Failures of either request kind show the presenter's message.
            ToastUtils.show(message);
        }
    }

    @Override
    public void onSendMessage(FriendResponse.DataBean friend) {
        // Shows loading and passes the entry's user id to the presenter's deleteFriend.
        showLoading();
        presenter.deleteFriend(friend.getUser_id());
    }

    /**
     * If the user is not on the blacklist, this looks up the chat account "meltavex@" + userId and
     * opens a chat. Loading is shown again for that second asynchronous step.
     */
    @Override
    public void onSysBlackResult(boolean isSuccess, SysBlackResponse response, String message, long userId) {
        // Hides any loading first, so every branch below starts without it.
        hideLoading();
        if (isSuccess) {
            if (response.isIs_black()) {
                ToastUtils.show("您已被放入系统黑名单");
            } else {
                showLoading();
                // Look up the chat account of this user before opening the chat
                JMessageClient.getUserInfo("meltavex@" + userId, new GetUserInfoCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMessage, UserInfo userInfo) {
                        // The callback hides the loading again; only responseCode 0 takes the
                        // success path.
                        hideLoading();
                        if (responseCode == 0) {
                            // The found account and an avatar bitmap are stored on the InfoModel
                            // singleton before the chat starts; without a local avatar file the
                            // round launcher icon is used.
                            InfoModel.getInstance().friendInfo = userInfo;
                            File avatarFile = userInfo.getAvatarFile();
                            if (avatarFile != null) {
                                InfoModel.getInstance().setBitmap(BitmapFactory.decodeFile(avatarFile.getAbsolutePath()));
                            } else {
                                InfoModel.getInstance().setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher_round));
                            }
                            JMClientUtils.startChat(activity, userInfo);
                        } else {
                            // Any other code shows a toast, with the SDK's message appended only
                            // in debug builds.
                            ToastUtils.show("对方不在线" + (MyApplication.isDebug() ? responseMessage : ""));
                        }
                    }
                });
            }
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object inData, int position) {
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object inData, int position) {
        return false;
    }
}
