/*
 * Shows a three-tab pager for friends, follows and fans, where each tab has a custom view with a
 * title and a count. Each page is a FriendsFragment created with index 0, 1 or 2. The counts come
 * from a UserResponse read from preferences under "client.user" before the tabs are built. A
 * FirendCountEvent delivered on the main thread replaces that object, writes it back to
 * preferences and rewrites the three count views. EventBus registration happens only after
 * initViewPager, so the count views exist by the time an event can arrive, and it is undone in
 * onDestroy.
 */
package com.meltavex.tata.activity.user.friend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.fragment.friend.FriendsFragment;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.bean.event.FirendCountEvent;
import com.meltavex.tata.bean.response.UserResponse;

import app.adapter.FriendsPagerAdapter;
import base.ui.BasePresenter;
import app.util2.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFriendsActivity extends ToolbarBaseActivity {
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    public FriendsPagerAdapter pagerAdapter;
    /**
     * Parallel to fragments: tab i shows titles[i] and hosts fragments[i], and createTabView reads
     * the title by tab position.
     */
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Assigned in createTabView from each tab's subtitle view and kept so that onEvent can update
     * the counts in place; they stay null until initTabs has run.
     */
    public TextView friendCountView;
    public TextView followCountView;
    public TextView fansCountView;

    public UserResponse userResponse;

    @Override
    public BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_friends;
    }

    @Override
    public String getSubTitle() {
        return "我的好友";
    }

    @Override
    public void initializationLayout(Bundle bundle) {
        // createTabView dereferences userResponse for every tab, so this read must yield an object
        // before initViewPager runs.
        userResponse = PrefsUtils.getObject("client.user", UserResponse.class);
        initViewPager();

        // EventBus throws if the same subscriber registers twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initializationData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering drops the bus's reference, so no event reaches a destroyed activity's
        // views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FirendCountEvent event) {
        // The incoming user replaces the cached one and is persisted, so the next opening starts
        // from these counts rather than the old ones.
        if (event != null) {
            userResponse = event.getUserResponse();
            PrefsUtils.putObject("client.user", userResponse);
            friendCountView.setText(String.valueOf(userResponse.getFriend_num()));
            followCountView.setText(String.valueOf(userResponse.getFollow_nums()));
            fansCountView.setText(String.valueOf(userResponse.getFans_nums()));
        }
    }

    private void initViewPager() {
        titles.add("好友");
        titles.add("关注");
        titles.add("粉丝");

        fragments.add(FriendsFragment.newInstance(0));
        fragments.add(FriendsFragment.newInstance(1));
        fragments.add(FriendsFragment.newInstance(2));

        pagerAdapter = new FriendsPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so initTabs must run after it to
        // find one tab per page.
        tabLayout.setupWithViewPager(viewPager);
        // Page 0 matches createTabView, which styles only position 0 as selected.
        viewPager.setCurrentItem(0);

        initTabs();
    }

    private void initTabs() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View view = createTabView(i);
            tabLayout.getTabAt(i).setCustomView(view);

        }
        // The listener only restyles the custom views; switching pages on a tab click is already
        // wired by setupWithViewPager.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle((TextView) tab.getCustomView().findViewById(R.id.tv_title), (TextView) tab.getCustomView().findViewById(R.id.tv_subtitle), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle((TextView) tab.getCustomView().findViewById(R.id.tv_title), (TextView) tab.getCustomView().findViewById(R.id.tv_subtitle), false);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

    }

    /**
     * Inflates one tab view, fills the title, puts the matching count in the subtitle and stores
     * that subtitle in a field; for example, position 1 becomes followCountView showing
     * getFollow_nums().
     */
    public View createTabView(int position) {
        // Inflated without a parent because setCustomView attaches it to the tab.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.tablayout_bill_item, null);

        TextView tvTitle = ((TextView) view.findViewById(R.id.tv_title));
        TextView tvSubTitle = ((TextView) view.findViewById(R.id.tv_subtitle));

        tvTitle.setText(titles.get(position));
        switch (position) {
            case 0:
                friendCountView = tvSubTitle;
                friendCountView.setText(String.valueOf(userResponse.getFriend_num()));
                break;
            case 1:
                followCountView = tvSubTitle;
                followCountView.setText(String.valueOf(userResponse.getFollow_nums()));
                break;
            case 2:
                fansCountView = tvSubTitle;
                fansCountView.setText(String.valueOf(userResponse.getFans_nums()));
                break;
        }
        updateTabStyle(tvTitle, tvSubTitle, position == 0);
        return view;
    }

    /**
     * A true flag applies the selected styles to both texts, and false applies the unselected
     * styles.
     */
    private void updateTabStyle(TextView tvTitle, TextView tvSubTitle, boolean szie22) {
        tvTitle.setTextAppearance(this, szie22 ? R.style.style_tab_select_title : R.style.style_tab_noselect_title);
        tvSubTitle.setTextAppearance(this, szie22 ? R.style.style_tab_select_subtitle : R.style.style_tab_noselect_subtitle);
    }


}
