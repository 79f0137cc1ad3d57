/*
 * Shows the posts of one topic as a paged list. The topic comes from the launching intent, and
 * DiscoverFeedPresenter fetches pages by topic id. Its callbacks onUserDiscover, onUserTopics and
 * onUserDone update the lists and adapters. The page counter and the refreshing and loadingMore
 * flags are shared between the refresh listener and onUserDiscover, which ends the indicator that
 * started the request and decides whether to replace or append. Favour taps go through the
 * presenter and flip the item here once the request succeeds. EventBus events flip or remove an
 * item found by its position and id.
 */
package com.meltavex.tata.activity.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.bean.event.DeleteDiscoverEvent;
import com.meltavex.tata.bean.event.DiscoverDetailEvent;
import com.meltavex.tata.bean.response.DiscoverResponse;
import com.meltavex.tata.bean.response.TopicResponse;
import com.meltavex.tata.view.decoration.SpaceItemDecoration;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import common.recycler.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import app.adapter.DiscoverAdapter;
import app.adapter.TopicTagAdapter;
import app.contract.TopicFeed;
import app.image.ImageLoadUtils;
import app.presenter.DiscoverFeedPresenter;
import app.util2.IntentUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverTopicActivity extends ToolbarBaseActivity<DiscoverFeedPresenter> implements OnItemClickListener,
		TagFlowLayout.OnTagClickListener, TopicFeed.View2, DiscoverAdapter.OnDiscoverActionListener {
	@BindView(R.id.refreshLayout)
	public SmartRefreshLayout refreshLayout;
	@BindView(R.id.recyclerView)
	public RecyclerView recyclerView;
	@BindView(R.id.tv_title_topic)
	public TextView tv_title_topic;
	@BindView(R.id.flowLayout)
	public TagFlowLayout flowLayout;
	@BindView(R.id.tv_topic_name)
	public TextView tv_topic_name;
	@BindView(R.id.tv_number)
	public TextView tv_number;
	/**
	 * Backing list for the feed; each change to it here is followed by a notify call on
	 * discoverAdapter so the rows match.
	 */
	public List<DiscoverResponse.DataBean> discoverList = new ArrayList<>();
	/**
	 * Filled only by onUserTopics; the tag adapter shows it, and onTagClick reads from it by the
	 * tapped position.
	 */
	public List<TopicResponse> topicList = new ArrayList<>();//话题列表
	public TopicTagAdapter topicTagAdapter;
	public LayoutInflater inflater;
	public DiscoverAdapter discoverAdapter;
	/**
	 * Topic whose posts are listed; its id is sent with every page request, and onTagClick can
	 * replace it.
	 */
	public TopicResponse topic;
	
	//   上啦 下拉刷新
	public int page = 1;
	/**
	 * These flags record which gesture started the pending request, so that onUserDiscover
	 * finishes only that indicator, through the handle saved with it.
	 */
	public boolean refreshing = false;
	public boolean loadingMore = false;
	public RefreshLayout refreshHandle;//刷新handle
	public RefreshLayout loadMoreHandle;//加载更多handle
	
	@Override
	public int getContentViewResId() {
		return R.layout.activity_discover_topic;
	}
	
	@Override
	public void initializationLayout(Bundle savedInstanceState) {
		this.inflater = LayoutInflater.from(this);
		// A launch can carry either a full serialized topic or only its id; the fallback builds a
		// topic holding just that id, so name and count start empty.
		this.topic = (TopicResponse) getIntent().getExtras().getSerializable("TopicResponse");
		// A topic push (MiscHelper type "8") gives only the topic's "id".
		if (topic == null) {
			topic = new TopicResponse();
			topic.setId(getIntent().getExtras().getLong("id"));
		}
		// The tag row and its title start hidden; onUserTopics only fills the tag adapter.
		this.tv_title_topic.setVisibility(View.GONE);
		this.flowLayout.setVisibility(View.GONE);
		
		//初始化刷新加载更多框架
		setupRefreshLayout();
		
		//发现列表
		setupRecyclerView();
		// The guard matters because EventBus throws if the same subscriber is registered twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			//加入EventBus监听
			EventBus.getDefault().register(this);
		}
	}
	
	private void setupTopicTags() {
		// The adapter is created on the first topic result and reused afterwards, so later results
		// only need a data-changed notification.
		if (topicTagAdapter == null) {
			topicTagAdapter = new TopicTagAdapter(this, topicList, false, true);
			flowLayout.setAdapter(topicTagAdapter);
			flowLayout.setOnTagClickListener(this);
		} else {
			topicTagAdapter.notifyDataChanged();
		}
	}
	
	@Override
	public void initializationData() {
		// The loading indicator shown here is hidden again in onUserDiscover when the first page
		// answers.
		showLoading();
		//从第一页重新加载
		this.page = 1;
		// Needs discoverAdapter, so setupRecyclerView must have run first; clearing here also
		// empties the list when onTagClick switches topics.
		discoverList.clear();
		discoverAdapter.notifyDataSetChanged();
		if (topic != null) {
			// A topic named "cats" shows as "#cats#"; a topic built from an id alone has no name
			// and shows an empty label.
			tv_topic_name.setText(topic.getName() == null ? "" : "#"+ topic.getName() +"#");
			// The starting count comes from the topic itself and is overwritten by the pagination
			// total after each successful page.
			tv_number.setText(topic.getNum() + "人发布动态");
			mPresenter.requestUserList(page, topic.getId());
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
	
	//详情页点赞状态同步
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(DiscoverDetailEvent event) {
		// Type 2 is the same value passed as the last argument when the adapter is built; events
		// with other types are ignored here.
		if (event != null && event.getType() == 2) {
			int position = event.getData().getPosition();
			try {
				// The id check keeps a stale position from changing a different post, and an
				// out-of-range position throws and is only printed.
				if (discoverList.get(position).getId() == event.getData().getId()) {
					toggleFavour(position);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	//删除动态
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(DeleteDiscoverEvent event) {
		if (event != null && event.getType() == 2) {
			int position = event.getData().getPosition();
			try {
				if (discoverList.get(position).getId() == event.getData().getId()) {
					// Removing by position and calling notifyItemRemoved animates just that row
					// instead of rebinding the whole list.
					discoverList.remove(position);
					discoverAdapter.notifyItemRemoved(position);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public DiscoverFeedPresenter loadPresenter() {
		return new DiscoverFeedPresenter();
	}
	
	@Override
	public String getSubTitle() {
		return "话题";
	}
	
	/**
	 * 初始大图标的样式
	 */
	@Override
	public void setSubImageViewMenu() {
		ViewGroup.LayoutParams layoutParams = image_menu.getLayoutParams();
		// Makes the toolbar icon a 28dp square before the image is loaded into it with a corner
		// radius of 0.
		layoutParams.width = layoutParams.height = SmartUtil.dp2px(28.0F);
		image_menu.setLayoutParams(layoutParams);
		ImageLoadUtils.loadRoundedResource(image_menu, R.mipmap.icon_release, 0);
	}
	
	@Override
	public boolean isShowImageViewMenu() {
		return true;
	}
	
	//发布
	@Override
	public void clickImageViewMenu() {
		IntentUtils.startActivity(mActivity, DiscoverReleaseActivity.class);
	}
	
	@Override
	public void onItemClick(int position, DiscoverResponse.DataBean data) {
		// The row position is stored on the item sent to the detail screen; the EventBus handlers
		// here locate items by the position carried in their events.
		data.setPosition(position);
		Bundle bundle = new Bundle();
		bundle.putSerializable("Data", data);
		IntentUtils.startActivityForResult(mActivity, DiscoverMoreActivity.class, bundle, 101);
		mActivity.overridePendingTransition(R.anim.push_bottom_in, 0);
	}
	
	@Override
	public void onPraise(int position, DiscoverResponse.DataBean data) {
		//更新点赞状态
		showLoading();
		// The current state is sent, 1 meaning already favoured; the presenter answers in
		// onUserDone with the same position.
		boolean isFavour = data.getUser_note_favour() == 1;
		mPresenter.requestUserFollow(isFavour, data.getId(), position);
	}
	
	@Override
	public void onPlayVoice(int position, DiscoverResponse.DataBean data, ImageView imageView) {
	
	}
	
	@Override
	public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
		return false;
	}
	
	@Override
	public void onItemClick(ViewGroup parent, View view, Object data, int position) {
	
	}
	
	/**
	 * 发现 --- 刷新View
	 */
	private void setupRefreshLayout() {
		//刷新 加载更多 监听
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				loadingMore = true;
				loadMoreHandle = refreshLayout;
				// The page is raised before the request; onUserDiscover lowers it again if the
				// request fails.
				page++;
				//加载更多
				mPresenter.requestUserList(page, topic.getId());
			}
			
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				refreshHandle = refreshLayout;
				refreshing = true;
				// page 1 makes onUserDiscover replace the list instead of appending; load-more is
				// on again for the pages after it.
				page = 1;
				refreshLayout.setEnableLoadMore(true);
				//重新加载
				mPresenter.requestUserList(page, topic.getId());
			}
		});
	}
	
	/**
	 * 发现 --- 列表
	 */
	public void setupRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
		layoutManager.setSmoothScrollbarEnabled(true);
		// Nested scrolling is turned off, and a 12dp decoration spaces the items.
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setLayoutManager(layoutManager);
		SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(SmartUtil.dp2px(12.0F), 0);
		recyclerView.addItemDecoration(spaceItemDecoration);
		// The trailing 2 matches the event type that the two onEvent handlers accept.
		discoverAdapter = new DiscoverAdapter(mActivity, discoverList, true, false, 2);
		discoverAdapter.setOnItemClickListener(this);
		discoverAdapter.setActionListener(this);
		recyclerView.setAdapter(discoverAdapter);
	}
	
	@Override
	public boolean onTagClick(View view, int position, FlowLayout parent) {
		// Switching topic reuses initializationData, which resets to page 1 and clears the old
		// posts before requesting the new topic.
		this.topic = topicList.get(position);
		initializationData();
		return true;
	}
	
	@Override
	public void onUserDiscover(boolean success, DiscoverResponse discoverResponse, String message) {
		hideLoading();
		//数据加载完成之后改变状态 上拉加载 或者 下拉刷新
		if (loadingMore) {
			// If load-more of page 3 fails, page drops back to 2, so the next load-more asks for
			// page 3 again.
			loadMoreHandle.finishLoadMore();
			loadingMore = false;
			if (!success) {
				page--;
			}
		}
		if (refreshing) {
			refreshHandle.finishRefresh();
			refreshing = false;
		}
		if (success) {
			// An empty page returns before anything changes, so the current items, the count label
			// and the load-more setting stay as they were.
			if (discoverResponse.getData().isEmpty()) return;
			// Page 1 replaces the list, as on refresh or a topic change; later pages are appended.
			if (page == 1) {
				//清空所有数据
				discoverList.clear();
			}
			//添加数据
			discoverList.addAll(discoverResponse.getData());
			discoverAdapter.notifyDataSetChanged();
			//如果当前加载的是最后一页 禁用上拉加载 更多
			if (discoverResponse.getMeta().getPagination().getTotal_pages() == page) {
				refreshLayout.setEnableLoadMore(false);
			}
			tv_number.setText(discoverResponse.getMeta().getPagination().getTotal() + "人发布动态");
		} else {
			ToastUtils.show(message);
		}
	}
	
	@Override
	public void onUserTopics(boolean success, List<TopicResponse> topics, String errorMessage) {
		// A failed or empty topic result leaves the current tags untouched and shows no message.
		if (success && !topics.isEmpty()) {
			//替换话题数据
			topicList.clear();
			topicList.addAll(topics);
			//更新话题标签
			setupTopicTags();
		}
	}
	
	/**
	 * 切换点赞状态
	 */
	private void toggleFavour(int position) {
		//点赞数
		int num = (discoverList.get(position).getUser_note_favour() == 0) ? 1 : -1;
		// Both the count and the new state are computed from the old state, so the count is
		// changed before the state is flipped: favour_num 5 with state 0 becomes 6 with state 1,
		// and 6 with state 1 becomes 5 with state 0.
		discoverList.get(position).setFavour_num(discoverList.get(position).getFavour_num() + num);
		//点赞状态
		int userNoteFavour = discoverList.get(position).getUser_note_favour() == 0 ? 1 : 0;
		discoverList.get(position).setUser_note_favour(userNoteFavour);
		//刷新
		discoverAdapter.notifyItemChanged(position, "praise");
	}
	
	@Override
	public void onUserDone(boolean isAdd, String message, String errorMessage, int position) {
		//最终完成的回调
		hideLoading();
		// The item is flipped only after the server confirms; on failure it keeps its state and
		// the error text is shown.
		if (isAdd) {
			toggleFavour(position);
		} else {
			ToastUtils.show(errorMessage);
		}
	}
}
