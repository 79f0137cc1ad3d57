/*
 * Shows one discover post with its picture grid and a paged comment list, and lets the user
 * comment, reply, like, delete their own comments and open more actions. initializationLayout
 * reads the post bean, list type and target id from the intent and binds what the intent carried.
 * initializationData then sends two presenter requests, and the View2 callbacks below rebind the
 * views or the list from the answers. page, loadingMore and loadMoreLayout are shared between the
 * load-more listener and onComments. replyTarget, set by a comment tap, decides the reply id that
 * submitComment sends. The screen registers with EventBus so that a delete event closes it.
 */
package com.meltavex.tata.activity.discover;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.frame.ReportActivity;
import com.meltavex.tata.activity.frame.ShareActivity;
import com.meltavex.tata.activity.user.personal.PersonalHomeActivity;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.bean.event.DeleteDiscoverEvent;
import com.meltavex.tata.bean.event.DiscoverDetailEvent;
import com.meltavex.tata.bean.response.DiscoverCommentResponse;
import com.meltavex.tata.bean.response.DiscoverResponse;
import com.meltavex.tata.bean.response.UserResponse;
import com.meltavex.tata.jmessage.utils.DialogCreator;
import com.meltavex.tata.jmessage.view.CircleImageView;
import com.meltavex.tata.jmessage.view.keyboard.utils.EmoticonsKeyboardUtils;
import com.meltavex.tata.view.decoration.SpaceItemDecoration;

import common.recycler.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import app.adapter.CommentAdapter;
import app.adapter.ImageSelectAdapter;
import app.util.ActivityStack;
import app.image.ImageLoadUtils;
import app.contract.Discover;
import app.presenter.DiscoverDetailPresenter;
import app.util2.DrawableTextHelper;
import app.util2.IntentUtils;
import app.util2.MiscHelper;
import app.util2.PrefsUtils;
import app.util2.ScreenUtils;
import app.util2.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverDetailActivity extends ToolbarBaseActivity<DiscoverDetailPresenter> implements OnItemClickListener, Discover.View2 {
    @BindView(R.id.layout_discover)
    public RelativeLayout layout_discover;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.vCommentList)
    public RecyclerView vCommentList;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.image_head)
    public CircleImageView image_head;
    @BindView(R.id.tv_nickname)
    public TextView tv_nickname;
    @BindView(R.id.tv_praise)
    public TextView tv_praise;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.expand_text_view)
    public ExpandableTextView expand_text_view;
    @BindView(R.id.tv_comment)
    public TextView tv_comment;
    @BindView(R.id.et_content)
    public EditText et_content;
    @BindView(R.id.tv_more)
    public TextView tv_more;

    /**
     * Logged-in user read from preferences; its id decides which comments can be deleted and which
     * can be replied to.
     */
    public UserResponse currentUser;
    public RefreshLayout loadMoreLayout;
    public Dialog deleteDialog;
    public CommentAdapter commentAdapter;
    /**
     * Stays 1 only when reading the extras throws before "type" is read; a missing "type" key
     * reads as 0.
     */
    public int dataType = 1;
    public DiscoverResponse.DataBean discover;
    public List<DiscoverCommentResponse.DataBean> comments = new ArrayList<>();

    /**
     * Post id sent with every comment request; a post bean from the intent overrides the
     * "targetId" extra.
     */
    public long targetId;
    /**
     * One-based comment page; it is reset to 1 after a successful comment or post so that
     * onComments replaces the list.
     */
    public int page = 1;
    /**
     * Set only by the load-more listener, so onComments knows whether to finish the footer and
     * roll the page back on failure.
     */
    public boolean loadingMore = false;
    /**
     * Comment being replied to, or null for a top-level comment, which submitComment sends as
     * reply id 0.
     */
    public DiscoverCommentResponse.DataBean replyTarget;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_discover_detail;
    }

    @Override
    public DiscoverDetailPresenter loadPresenter() {
        return new DiscoverDetailPresenter();
    }

    @Override
    public String getSubTitle() {
        // Null when no post bean came with the intent and no detail has been loaded yet.
        return discover != null ? discover.getNickname() : null;
    }

    @Override
    public void initializationData() {

        showLoading();

        // The bean id wins over the "targetId" extra when both are present.
        if (discover != null) {
            targetId = discover.getId();
        }

        // Both requests share one loading indicator, and each callback hides it.
        mPresenter.requestDiscoverFollow(targetId, page);
        mPresenter.requestDiscoverDelete(targetId);

    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        EmoticonsKeyboardUtils.closeSoftKeyboard(et_content);

        currentUser = PrefsUtils.getObject("client.user", UserResponse.class);

        try {
            // getExtras() can be null, and the cast throws if "Data" is not this bean; either way
            // the catch leaves the remaining fields at their defaults.
            discover = (DiscoverResponse.DataBean) getIntent().getExtras().getSerializable("Data");
            dataType = getIntent().getExtras().getInt("type");
            targetId = getIntent().getExtras().getLong("targetId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (discover != null) {
            List<String> pictureList = discover.getPics();

            showPictures(pictureList);
            bindDiscover();
        }

        setupLoadMore();
        setupCommentList();

        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Matches the keyboard's send action or an Enter key. For key events only
                // ACTION_DOWN submits, so one press does not post twice, yet returning true
                // consumes both down and up.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        submitComment();
                    }
                    return true;
                }
                return false;
            }
        });

        // EventBus throws if the same subscriber is registered twice, so the check guards a
        // repeated call.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101 is the request code clickMore uses; an OK result from that screen closes this one
        // too.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            ActivityStack.getInstance().finishActivity(mActivity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteDiscoverEvent event) {
        if (event != null && event.getData() != null) {
            ActivityStack.getInstance().finishActivity(mActivity);
        }
    }

    private void setupLoadMore() {
        refreshLayout.setEnableRefresh(false);//设置是否开启下拉刷新功能
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // The layout and flag are kept so onComments can stop the footer animation and
                // undo the page increment if the request fails.
                loadingMore = true;
                loadMoreLayout = refreshLayout;
                page++;
                mPresenter.requestDiscoverFollow(targetId, page);

            }
        });
    }

    private void bindDiscover() {
        // Both times are parsed from server strings with the same pattern, so the device clock
        // does not affect the "just now" test below.
        long createdTime = TimeUtils.stringToDate(discover.getCreated_at(), TimeUtils.DATE_PATTERN).getTime();
        long nowTime = TimeUtils.stringToDate(discover.getNow_time(), TimeUtils.DATE_PATTERN).getTime();

        DrawableTextHelper.setCompoundDrawableSized(this, tv_nickname, MiscHelper.getColourSexIcon(discover.getSex()), "right", 35);
        DrawableTextHelper.setCompoundDrawableSized(this, tv_more, R.mipmap.icon_discover_more, "left", 64, 64);
        DrawableTextHelper.setCompoundDrawableSized(this, tv_comment, R.mipmap.icon_discover_commnet, "left", 64, 56);
        DrawableTextHelper.setCompoundDrawableSized(this, tv_praise, MiscHelper.getPraiseIcon(discover.getUser_note_favour()), "left", 64, 56);

        // A gap under 6000 ms (6 s) shows the fixed "just now" text; anything older is shown
        // relative to the device's current time.
        tv_date.setText(nowTime - createdTime < 6000 ? "刚刚" : DateUtils.getRelativeTimeSpanString(createdTime));

        // A zero count shows a single space rather than "0".
        tv_praise.setText(discover.getFavour_num() > 0 ? String.valueOf(discover.getFavour_num()) : " ");
        tv_comment.setText(discover.getComment_num() > 0 ? String.valueOf(discover.getComment_num()) : " ");

        tv_nickname.setText(discover.getNickname());
        expand_text_view.setText(discover.getTitle());

        tv_comment.setVisibility(View.VISIBLE);
        tv_praise.setVisibility(View.VISIBLE);

        ImageLoadUtils.loadRoundedUrlWithPlaceholder(image_head,
                discover.getAvatar_url(),
                MiscHelper.getAvatarBackground(discover.getSex()), 0);

    }

    @OnClick(R.id.tv_comment)
    public void clickComment(View view) {
        et_content.setHint("评论内容");
        // Clearing the target makes the next submission a top-level comment.
        replyTarget = null;
        EmoticonsKeyboardUtils.openSoftKeyboard(et_content);
    }

    @OnClick(R.id.tv_praise)
    public void clickPraise(View view) {
        showLoading();
        // The first argument is true when the post is already liked (favour flag 1).
        mPresenter.requestDiscoverReport(discover.getUser_note_favour() == 1, discover.getId());
    }

    @OnClick(R.id.vConfirm)
    public void clickConfiry(View view) {
        submitComment();

    }

    @OnClick(R.id.tv_more)
    public void clickMore(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Data", discover);
        // The list type goes on with the delete event, so the list it came from drops the row.
        bundle.putInt("type", dataType);
        // Request code 101 is matched in onActivityResult.
        IntentUtils.startActivityForResult(this, DiscoverMoreActivity.class, bundle, 101);
        overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    @OnClick(R.id.image_head)
    public void clickHead(View view) {
        Bundle headBundle = new Bundle();
        headBundle.putLong("userId", discover.getUser_id());
        IntentUtils.startActivity(this, PersonalHomeActivity.class, headBundle);
    }

    private void submitComment() {
        String content = et_content.getText().toString().trim();

        // The text is trimmed first, so input made only of spaces is rejected as empty.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入评论内容");
            return;
        }

        hideTheSoftKeyboard();
        showLoading();

        // Reply id 0 stands for a top-level comment.
        mPresenter.requestDiscoverComment(targetId,
                replyTarget != null ? replyTarget.getId() : 0,
                content);
    }

    public void setupCommentList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);

        linearLayoutManager.setSmoothScrollbarEnabled(true);

        vCommentList.setNestedScrollingEnabled(false);
        vCommentList.setLayoutManager(linearLayoutManager);
        vCommentList.addItemDecoration(new SpaceItemDecoration(com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(12.0F), 0));

        commentAdapter = new CommentAdapter(mActivity, comments);
        commentAdapter.setOnItemClickListener(this);
        vCommentList.setAdapter(commentAdapter);

    }

    public void showPictures(List<String> pictureList) {
        // A three-column grid; GridLayoutManager extends LinearLayoutManager, which is why the
        // variable type fits.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        linearLayoutManager.setSmoothScrollbarEnabled(true);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);

        ImageSelectAdapter adapter = new ImageSelectAdapter(this, pictureList);
        recyclerView.setAdapter(adapter);
    }

    // 更多操作弹窗：举报、分享
    private void showMorePopup(View view) {
        final com.zyyoona7.popup.EasyPopup popup = (com.zyyoona7.popup.EasyPopup) com.zyyoona7.popup.EasyPopup.create().setContentView(this, R.layout.layout_popup_discover_more).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true).setDimValue(0.0F).apply();
        popup.findViewById(R.id.image_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                bundle.putLong("subId", discover.getId());
                IntentUtils.startActivity(mActivity, ReportActivity.class, bundle);
                overridePendingTransition(0, 0);
            }
        });
        popup.findViewById(R.id.image_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                IntentUtils.startActivity(mActivity, ShareActivity.class);
                overridePendingTransition(R.anim.push_bottom_in, 0);
            }
        });
        popup.showAtAnchorView(view, 1, 3, 0, -16);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object o, final int position) {

        // Only the comment's author gets the delete dialog.
        final DiscoverCommentResponse.DataBean comment = comments.get(position);

        // Returning true consumes the long press on someone else's comment without any dialog.
        if (comment.getUser_id() != currentUser.getId()) {
            return true;
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.jmui_delete_message) {
                    deleteDialog.dismiss();
                    showLoading();

                    // Both the comment id and its row position are passed to the presenter.
                    mPresenter.requestDiscoverLike(comment.getId(), position);
                }
            }
        };

        deleteDialog = DialogCreator.createDelCommentDialog(mActivity, listener);
        deleteDialog.show();
        // The width is set after show and is 80% of the screen, so a 1080 px screen gives 864 px.
        deleteDialog.getWindow().setLayout((int) (ScreenUtils.getScreenWidth(mActivity) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);

        return false;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object o, int position) {

        replyTarget = comments.get(position);

        // Tapping your own comment clears the reply target and restores the plain hint instead of
        // replying to yourself.
        if (replyTarget.getUser_id() == currentUser.getId()) {
            replyTarget = null;
            et_content.setHint("评论内容");
            return;
        }

        et_content.setHint("回复" + replyTarget.getNickname());
    }

    @Override
    public void onDiscoverDetail(boolean success, DiscoverResponse.DataBean data, String message) {
        hideLoading();

        if (success) {
            // The fetched bean keeps the list position the "Data" extra carried, for the events.
            if (discover != null) data.setPosition(discover.getPosition());
            discover = data;

            // mTitleName comes from the toolbar base class.
            mTitleName.setText(discover.getNickname());

            showPictures(discover.getPics());
            bindDiscover();

        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void onComments(boolean success, DiscoverCommentResponse responseBean, String message) {
        hideLoading();

        // A failed load-more rolls the page back, so page 3 failing returns to 2 and the next pull
        // asks for 3 again.
        if (loadingMore) {
            loadMoreLayout.finishLoadMore();
            loadingMore = false;
            if (!success) {
                page--;
            }
        }

        if (success) {

            // Only a first-page answer replaces the list; later pages append.
            if (page == 1) {
                comments.clear();
                // The cleared rows leave the list even when the page comes back empty.
                commentAdapter.notifyDataSetChanged();
            }

            // An empty first page opens the keyboard to invite a comment. An empty later page
            // leaves the list as it is, and page keeps its increment.
            if (responseBean.getData().isEmpty()) {

                if (page == 1) {
                    EmoticonsKeyboardUtils.openSoftKeyboard(et_content);
                }

            } else {

                EmoticonsKeyboardUtils.closeSoftKeyboard(this);

                comments.addAll(responseBean.getData());
                commentAdapter.notifyDataSetChanged();
            }

        } else {
            ToastUtils.show(message);
        }

    }

    @Override
    public void onCommentItem(boolean success, DiscoverCommentResponse.DataBean dataBean, String message) {
        hideLoading();

        if (success) {
            ToastUtils.show("评论成功");

            // Reloading from page 1 makes the new comment show up, because onComments clears the
            // list for that page.
            page = 1;
            mPresenter.requestDiscoverFollow(targetId, page);

            et_content.setText(null);
            et_content.setHint("评论内容");
            replyTarget = null;

        } else {
            ToastUtils.show(message);
        }

    }

    @Override
    public void onDiscoverPosted(boolean success, String type, String message, int position) {
        hideLoading();

        if (success) {

            page = 1;
            mPresenter.requestDiscoverFollow(targetId, page);

        } else {
            ToastUtils.show(message);
        }

    }

    @Override
    public void onDiscoverDone(boolean success, String type, String message) {
        hideLoading();

        if (success) {

            // The event carries this same bean and is posted before the toggle below changes it.
            org.greenrobot.eventbus.EventBus.getDefault().post(new DiscoverDetailEvent(dataType, discover));

            // The count follows the old flag: flag 0 with count 4 becomes count 5 and flag 1; flag
            // 1 with count 5 becomes count 4 and flag 0.
            if (discover.getUser_note_favour() == 0) {
                discover.setFavour_num(discover.getFavour_num() + 1);
            } else {
                discover.setFavour_num(discover.getFavour_num() - 1);
            }

            discover.setUser_note_favour(discover.getUser_note_favour() == 0 ? 1 : 0);

            DrawableTextHelper.setCompoundDrawableSized(this, tv_praise, MiscHelper.getPraiseIcon(discover.getUser_note_favour()), "left", 64, 56);
            // Unlike bindDiscover, a zero count shows an empty string here.
            tv_praise.setText(discover.getFavour_num() > 0 ? String.valueOf(discover.getFavour_num()) : "");

        } else {
            ToastUtils.show(message);
        }

    }

}
