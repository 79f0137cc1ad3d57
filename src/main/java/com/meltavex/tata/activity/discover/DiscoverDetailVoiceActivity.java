/*
 * Shows one voice post taken from the "Data" extra, its comment list and a comment box that posts
 * new comments or replies, all through the presenter. initializationLayout fills the post header
 * and sets up load-more and the list, then initializationData asks for page 1. onComments appends
 * each page to the comments list that the adapter reads. Tapping a comment makes it replyTarget,
 * which sendComment and onCommentItem use and then clear. The praise button also goes through the
 * presenter, and on success onCommentDone flips the liked flag and the count.
 */
package com.meltavex.tata.activity.discover;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.frame.ReportActivity;
import com.meltavex.tata.activity.frame.ShareActivity;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.bean.event.DiscoverDetailEvent;
import com.meltavex.tata.bean.response.DiscoverCommentResponse;
import com.meltavex.tata.bean.response.DiscoverResponse;
import com.meltavex.tata.bean.response.UserResponse;
import com.meltavex.tata.jmessage.view.keyboard.utils.EmoticonsKeyboardUtils;
import com.meltavex.tata.view.decoration.SpaceItemDecoration;

import app.adapter.CommentAdapter;
import app.contract.DiscoverComment;
import app.image.ImageLoadUtils;
import app.presenter.DiscoverCommentPresenter;
import app.util.ActivityStack;
import app.util2.DrawableTextHelper;
import app.util2.IntentUtils;
import app.util2.MiscHelper;
import app.util2.PrefsUtils;
import app.util2.TimeUtils;
import common.recycler.base.listener.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现 - 声音详情
 */
public class DiscoverDetailVoiceActivity extends ToolbarBaseActivity<DiscoverCommentPresenter> implements OnItemClickListener, DiscoverComment.View2 {

	@BindView(R.id.refreshLayout)
	public SmartRefreshLayout refreshLayout;
	@BindView(R.id.vCommentList)
	public RecyclerView vCommentList;
	@BindView(R.id.image_head)
	public ImageView image_head;
	@BindView(R.id.tv_nickname)
	public TextView tv_nickname;
	@BindView(R.id.tv_praise)
	public TextView tv_praise;
	@BindView(R.id.tv_date)
	public TextView tv_date;
	@BindView(R.id.expand_text_view)
	public ExpandableTextView expand_text_view;
	@BindView(R.id.image_cover)
	public ImageView image_cover;
	@BindView(R.id.tv_comment)
	public TextView tv_comment;
	@BindView(R.id.et_content)
	public EditText et_content;
	/**
	 * Read from prefs once; onCommentItem stamps its nickname on each comment this screen posts.
	 */
	public UserResponse currentUser;
	public DiscoverResponse.DataBean discover; // 当前发现信息

	/**
	 * The same list object is handed to CommentAdapter. Rows are only ever appended, so an adapter
	 * position is also an index into this list.
	 */
	public List<DiscoverCommentResponse.DataBean> comments = new ArrayList<>();
	public CommentAdapter commentAdapter;
	/**
	 * Kept from the load-more callback so onComments can end that footer's loading state.
	 */
	public RefreshLayout loadMoreLayout;
	/**
	 * Null means a top-level comment. Otherwise its id goes out as the reply id, and its nickname
	 * and id are copied into the posted comment.
	 */
	public DiscoverCommentResponse.DataBean replyTarget; // 当前回复目标
	/**
	 * 1-based page. It is raised before each load-more request and lowered again when that
	 * request fails.
	 */
	public int page = 1;
	/**
	 * Set only by the load-more listener. It tells onComments that the response is a load-more, so
	 * it must finish the footer and may need to lower page.
	 */
	public boolean loadingMore = false;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_discover_detail_voice;
	}

	@Override
	public DiscoverCommentPresenter loadPresenter() {
		return new DiscoverCommentPresenter();
	}

	@Override
	public void initializationLayout(Bundle savedInstanceState) {
		currentUser = (UserResponse) PrefsUtils.getObject("client.user", UserResponse.class);
		// A missing "Data" value finishes the screen before any method reads discover.
		discover = (DiscoverResponse.DataBean) getIntent().getExtras().getSerializable("Data");
		if (discover == null) {
			ActivityStack.getInstance().finishActivity(mActivity);
			return;
		}
		bindDetail();
		initLoadMore();
		initCommentList();
		et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
				// Either the keyboard's send action or an Enter key event triggers a send.
				if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					// A hardware Enter arrives as a down event and then an up event. Sending only
					// on down keeps one press from posting twice, and returning true still
					// consumes the up.
					if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
						sendComment();
					}
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void initializationData() {
		showLoading();
		mPresenter.requestCommentLike(discover.getId(), page);
	}

	@Override
	public String getSubTitle() {
		return discover.getNickname();
	}

	@Override
	public void onItemClick(ViewGroup parent, View view, Object o, int position) {
		replyTarget = comments.get(position);
		et_content.setHint("回复" + replyTarget.getNickname());
	}

	@Override
	public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
		return false;
	}

	private void initLoadMore() {
		// Pull-to-refresh is off, so pages are only ever added at the bottom and the list is never
		// reloaded from the start.
		refreshLayout.setEnableRefresh(false);
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				loadingMore = true;
				loadMoreLayout = refreshLayout;
				// Example: after the first page, page goes from 1 to 2 before the request. If that
				// request fails, onComments brings it back to 1, so the next pull asks for page 2
				// again.
				page++;
				mPresenter.requestCommentLike(discover.getId(), page);
			}
		});
	}

	private void bindDetail() {
		// 昵称右侧性别图标
		DrawableTextHelper.setCompoundDrawableSized(this, tv_nickname, MiscHelper.getColourSexIcon(discover.getSex()), "right", 35);
		// 点赞Icon
		DrawableTextHelper.setCompoundDrawableSized(this, tv_praise
				, MiscHelper.getPraiseIcon(discover.getUser_note_favour()), "left", 64, 56);
		// An empty update time leaves the date blank. Otherwise the time is parsed with
		// TimeUtils.dateFormat and shown relative to now, for example "5 minutes ago".
		tv_date.setText(!TextUtils.isEmpty(discover.getUpdated_at()) ? DateUtils.getRelativeTimeSpanString(TimeUtils.parseDate(discover.getUpdated_at(), TimeUtils.dateFormat).getTime()) : "");
		tv_praise.setText(String.valueOf(discover.getFavour_num()));
		tv_nickname.setText(discover.getNickname());
		expand_text_view.setText(discover.getTitle());
		tv_comment.setVisibility(View.VISIBLE);
		tv_praise.setVisibility(View.VISIBLE);
		ImageLoadUtils.loadRoundedUrlWithPlaceholder(image_cover, discover.getSound_image(), R.mipmap.ic_launcher, 0);
		ImageLoadUtils.loadRoundedUrl(image_head, discover.getAvatar_url(), 90);
	}

	public void initCommentList() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
		layoutManager.setSmoothScrollbarEnabled(true);
		vCommentList.setNestedScrollingEnabled(false);
		vCommentList.setLayoutManager(layoutManager);
		// Adds a 12dp gap between comment rows.
		vCommentList.addItemDecoration(new SpaceItemDecoration(com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(12.0F), 0));
		commentAdapter = new CommentAdapter(mActivity, comments);
		commentAdapter.setOnItemClickListener(this);
		vCommentList.setAdapter(commentAdapter);
	}

	@Override
	public void onComments(boolean toSuccess, DiscoverCommentResponse result, String errorTip) {
		hideLoading();
		// The footer is finished whatever the outcome, so the layout can accept the next
		// load-more.
		if (loadingMore) {
			loadMoreLayout.finishLoadMore();
			loadingMore = false;
			if (!toSuccess) {
				page--;
			}
		}
		if (toSuccess) {
			// An empty first page opens the keyboard on the comment box. An empty later page only
			// returns, leaving the list as it is.
			if (result.getData().isEmpty()) {
				if (page == 1) {
					EmoticonsKeyboardUtils.openSoftKeyboard(et_content);
				}
				return;
			}
			// New rows go below the existing ones, because each page continues the previous one.
			comments.addAll(result.getData());
			commentAdapter.notifyDataSetChanged();
		} else {
			ToastUtils.show(errorTip);
		}
	}

	@Override
	public void onCommentItem(boolean toSuccess, DiscoverCommentResponse.DataBean data, String errorTip) {
		hideLoading();
		if (toSuccess) {
			ToastUtils.show("评论成功");
			// The returned item gets the local user's nickname, and the reply fields if there is a
			// target, so the new row can be drawn without fetching again.
			data.setNickname(currentUser.getNickname());
			if (replyTarget != null) {
				data.setReply_nickname(replyTarget.getNickname());
				data.setReply_user_id(replyTarget.getId());
			}
			comments.add(data);
			commentAdapter.notifyDataSetChanged();
			// Clears the box and goes back to plain comment mode, the same state clickComment
			// sets.
			et_content.setText(null);
			et_content.setHint("评论内容");
			replyTarget = null;
		}else {
			ToastUtils.show(errorTip);
		}
	}

	@Override
	public void onCommentDone(boolean toSuccess, String where, String errorTip) {
		hideLoading();
		if (toSuccess) {
			// As on the plain detail screen: the feed row follows through the event, then the flag and count flip here.
			EventBus.getDefault().post(new DiscoverDetailEvent(getIntent().getExtras().getInt("type"), discover));
			// The count changes before the flag because its sign reads the old flag. Example: flag
			// 0 with count 5 becomes flag 1 with count 6, and a second success returns it to 0 and
			// 5.
			discover.setFavour_num(discover.getFavour_num() + (discover.getUser_note_favour() == 0 ? 1 : -1));
			discover.setUser_note_favour(discover.getUser_note_favour() == 0 ? 1 : 0);
			DrawableTextHelper.setCompoundDrawableSized(this, tv_praise, MiscHelper.getPraiseIcon(discover.getUser_note_favour()), "left", 64, 56);
			tv_praise.setText(String.valueOf(discover.getFavour_num()));
		} else {
			ToastUtils.show(errorTip);
		}
	}

	private void showMorePopup(View view) {
		// The popup closes on an outside touch and its dim value is 0.0.
		com.zyyoona7.popup.EasyPopup popup = com.zyyoona7.popup.EasyPopup.create().setContentView(this, R.layout.layout_popup_discover_more)
				.setFocusAndOutsideEnable(true)
				.setBackgroundDimEnable(true)
				.setDimValue(0.0f)
				.apply();

		popup.findViewById(R.id.image_report).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popup.dismiss();
				Bundle bundle2 = new Bundle();
				// Same report extras as DiscoverMoreActivity: type 3, with the post id as subId.
				bundle2.putInt("type", 3);
				bundle2.putLong("subId", discover.getId());
				IntentUtils.startActivity(mActivity, ReportActivity.class, bundle2);
				overridePendingTransition(0, 0);
			}
		});

		popup.findViewById(R.id.image_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popup.dismiss();
				IntentUtils.startActivity(mActivity, ShareActivity.class);
				overridePendingTransition(R.anim.push_bottom_in, 0);
			}
		});
		popup.showAtAnchorView(view, 1, 3, 0, -16);
	}

	/**
	 * 评论
	 */
	@OnClick(R.id.tv_comment)
	public void clickComment(View view) {
		// Drops any reply target so the next send is a top-level comment.
		et_content.setHint("评论内容");
		replyTarget = null;
	}

	/**
	 * 发送评论
	 */
	@OnClick(R.id.vConfirm)
	public void clickConfiry(View view) {
		sendComment();
	}

	private void sendComment() {
		// Input is trimmed, so whitespace alone counts as empty and only shows a toast.
		String content = et_content.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtils.show("请输入评论内容");
			return;
		}
		hideTheSoftKeyboard();
		showLoading();
		// When there is no reply target, 0 is sent as the reply id.
		mPresenter.requestCommentReply(discover.getId(),
				(replyTarget != null ? replyTarget.getId() : 0), content);
	}

	/**
	 * 点赞
	 */
	@OnClick(R.id.tv_praise)
	public void clickPraise(View view) {
		// The post id goes to requestCommentDelete. onCommentDone is where this screen changes the
		// praise icon and count.
		showLoading();
		mPresenter.requestCommentDelete(discover.getId());
	}

	/**
	 * 更多
	 */
	@OnClick(R.id.image_more)
	public void clickMore(View view) {
		showMorePopup(view);
	}
}
