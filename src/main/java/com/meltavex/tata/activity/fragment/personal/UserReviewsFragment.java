/*
 * Shows a paged list of comments for the user id in arguments, and lets that user reply to
 * comments or act on their own replies. The presenter loads pages into commentList, which the
 * adapter shares, and onComments replaces or appends to it; load-more raises pageIndex and a
 * failure rolls it back. Clicking a comment opens UserReviewsActivity for a result, and an OK
 * result, like a successful onCommentPosted, reloads from page 1. The stored user, read in
 * initializationLayout, decides whether clicks and long-presses do anything.
 */
package com.meltavex.tata.activity.fragment.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.meltavex.tata.activity.user.personal.UserReviewsActivity;
import com.meltavex.tata.bean.CommentInfo;
import com.meltavex.tata.bean.response.CommentListResponse;
import com.meltavex.tata.bean.response.UserResponse;
import com.meltavex.tata.jmessage.utils.DialogCreator;
import com.meltavex.tata.view.decoration.SpaceItemDecoration;

import common.recycler.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import app.adapter.CommentAdapter2;
import app.contract.Comment;
import app.presenter.CommentPresenter;
import base.ui.MvpFragment;
import app.util2.IntentUtils;
import app.util2.PrefsUtils;
import app.util2.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class UserReviewsFragment extends MvpFragment<CommentPresenter> implements Comment.View2, OnItemClickListener, CommentAdapter2.ReplyListener {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;

    public long userId;
    /**
     * Shared with the adapter by reference, so it is only changed in place.
     */
    public List<CommentListResponse.DataBean> commentList = new ArrayList<>();
    public CommentAdapter2 adapter;
    /**
     * 1-based page number; page 1 replaces the list and later pages append.
     */
    public int pageIndex = 1;
    public RefreshLayout refreshLayoutHandle;
    public boolean loadingMore = false;
    /**
     * Read from preferences under "client.user"; onItemClick and onReplyLongClick call getId on
     * it, so both rely on a stored user.
     */
    public UserResponse currentUser;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getLong("userId");
        }
    }

    public static UserReviewsFragment newInstance(long userId) {
        UserReviewsFragment fragment = new UserReviewsFragment();
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CommentPresenter createPresenter() {
        return new CommentPresenter();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_user_reviews;
    }

    @Override
    public void initializationData() {
        presenter.requestComments(pageIndex, userId);
    }

    @Override
    public void initializationLayout() {
        // Loaded before the list is built so the click handlers can compare ids.
        currentUser = PrefsUtils.getObject("client.user", UserResponse.class);

        initRefreshLayout();
        attachPresenter();
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout rl) {
                loadingMore = true;
                refreshLayoutHandle = rl;

                pageIndex++;
                presenter.requestComments(pageIndex, userId);
            }
        });
    }

    public void attachPresenter() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(SmartUtil.dp2px(12.0F), 0));
        adapter = new CommentAdapter2(activity, commentList, userId);
        adapter.setOnItemClickListener(this);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onComments(boolean result, CommentListResponse response, String errMsg) {
        // Called on every response, whichever path showed the indicator before requesting.
        hideLoading();

        if (loadingMore) {
            refreshLayoutHandle.finishLoadMore();
            loadingMore = false;
        }

        if (result) {
            // An empty page 1 also clears the list, so a reload that returns nothing does not
            // leave old rows on screen.
            if (response.getData().isEmpty()) {
                if (pageIndex == 1) {
                    commentList.clear();
                    adapter.notifyDataSetChanged();
                    layout_empty.setVisibility(View.VISIBLE);
                }
                return;
            }

            // Any non-empty page hides the empty view, so it goes away once comments exist again.
            layout_empty.setVisibility(View.GONE);

            if (pageIndex == 1) {
                commentList.clear();
            }
            commentList.addAll(response.getData());
            adapter.notifyDataSetChanged();
        }
        else {
            // A failed later page is requested again by the next load-more.
            if (pageIndex > 1) {
                // Example: a failed page 3 sets pageIndex back to 2; a failed page 1 stays at 1.
                pageIndex--;
            }
            ToastUtils.show(errMsg);
        }
    }

    @Override
    public void onCommentPosted(boolean result, String id, String errMsg, int position) {
        hideLoading();

        if (result) {
            // Reloads from page 1, replacing every page loaded so far.
            pageIndex = 1;
            presenter.requestComments(pageIndex, userId);
        }
        else {
            ToastUtils.show(errMsg);
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object data, int position) {
        // A comment can be opened in the editor only when the listed user is the stored user;
        // otherwise clicks do nothing.
        if (userId != currentUser.getId()) {
            return;
        }

        // The position indexes commentList directly, which matches the adapter's rows because both
        // share the list.
        CommentListResponse.DataBean bean = commentList.get(position);

        openCommentEditor(bean.getId(), bean.getNickname());
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
        return false;
    }

    /**
     * Kept as a field so the listener created in onReplyLongClick can dismiss its own dialog; it
     * is replaced on each long-press.
     */
    public Dialog deleteDialog;
    @Override
    public void onReplyLongClick(int position, CommentListResponse.SuppyBean bean) {
        // Only replies written by the stored user open the dialog.
        if (bean.getUser_id() != currentUser.getId()) {
            return;
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    // Only the jmui_delete_message view acts; other clicks inside the dialog are
                    // ignored and leave it open.
                    case R.id.jmui_delete_message:
                        deleteDialog.dismiss();
                        showLoading();
                        // Closes the dialog, then sends the reply id and position to
                        // presenter.likeComment; loading stays until a response callback hides it.
                        presenter.likeComment(bean.getId(), position);
                        break;
                    default:
                }
            }
        };

        deleteDialog = DialogCreator.createDelCommentDialog(activity, onClickListener);
        deleteDialog.show();
        Window window = deleteDialog.getWindow();
        // Sizing is applied after show(): 80% of screen width, e.g. 864px on a 1080px screen, with
        // height wrapping the content.
        window.setLayout((int) (ScreenUtils.getScreenWidth(activity) * 0.8),
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private void openCommentEditor(long id, String name) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CommentInfo", new CommentInfo(id, name));
        // Request code 102 is the one onActivityResult matches to reload.
        startActivityForResult(new Intent(activity, UserReviewsActivity.class).putExtras(bundle), 102);
        // Uses push_bottom_in as the enter animation and no exit animation.
        activity.overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or non-OK return from the editor leaves the list unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 102) {
            showLoading();
            // reload from the first page so the list is replaced, not appended
            pageIndex = 1;
            presenter.requestComments(pageIndex, userId);
        }
    }
}
