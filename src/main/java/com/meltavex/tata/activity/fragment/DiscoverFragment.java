/*
 * Shows a three-page tabbed discovery feed with the stored user's avatar, plus buttons that open
 * the personal center and the release screen. initializationLayout loads the avatar from
 * preferences and then builds the pager, which all three tabs share. Unlike the alarm screen, it
 * subscribes to no events; the avatar is refreshed only at layout time and whenever the fragment
 * becomes visible. Custom tab label views change their text style through a selection listener.
 */
package com.meltavex.tata.activity.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.discover.DiscoverReleaseActivity;
import com.meltavex.tata.activity.fragment.discover.DiscoverListFragment;
import com.meltavex.tata.activity.user.PersonalCenterActivity;
import com.meltavex.tata.bean.response.UserResponse;
import com.meltavex.tata.jmessage.view.CircleImageView;

import app.adapter.FriendsPagerAdapter;
import base.ui.BaseFragment;
import app.util2.IntentUtils;
import app.util2.MiscHelper;
import app.util2.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.image_head)
    public CircleImageView image_head;

    public FriendsPagerAdapter pagerAdapter;
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Overwritten by every loadUserInfo call with the user stored under "client.user".
     */
    public UserResponse user;

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void initializationData() {

    }

    @Override
    public void initializationLayout() {
        // Runs before initTabs; both depend on views bound into image_head, tabLayout and
        // viewPager.
        loadUserInfo();
        initTabs();
    }

    /**
     * Must run once per view. titles[i] labels fragments[i], and both lists are only rebuilt
     * here. The three pages differ only in the argument 1, 2 or 3 given to newInstance, in title
     * order.
     */
    private void initTabs() {
        titles.clear();
        fragments.clear();
        titles.add("全部");
        titles.add("优选");
        titles.add("关注");
        fragments.add(DiscoverListFragment.newInstance(1));
        fragments.add(DiscoverListFragment.newInstance(2));
        fragments.add(DiscoverListFragment.newInstance(3));

        // Nests the three list pages under this fragment through the child fragment manager.
        pagerAdapter = new FriendsPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // Makes one tab per adapter page. It must come before bindTabListener, which swaps in
        // custom views for those tabs.
        tabLayout.setupWithViewPager(viewPager);
        // Page 0 matches the selected style that createTabView gives position 0.
        viewPager.setCurrentItem(0);
        bindTabListener();
    }

    private void bindTabListener() {
        // titles.get(i) is called for every tab, so there must be at least as many titles as tabs.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(createTabView(i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast and lookup succeed because the loop above gave each tab a view
                // containing tab_text.
                setTabTextStyle((TextView) tab.getCustomView().findViewById(R.id.tab_text), true);
                tab.select();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabTextStyle((TextView) tab.getCustomView().findViewById(R.id.tab_text), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    private void loadUserInfo() {
        // Shares its preference key with AlarmClockFragment, so both screens show the same avatar.
        user = PrefsUtils.getObject("client.user", UserResponse.class);
        MiscHelper.showAvatar(user, image_head);
    }

    /**
     * 设置Tab样式
     */
    private void setTabTextStyle(TextView textView, boolean isSelect) {
        textView.setTextAppearance(mActivity, isSelect ? R.style.style_tab_select : R.style.style_tab_noselect);
    }

    public View createTabView(final int position) {
        // The null parent means tablayout_item's root layout_ attributes are dropped, and the tab
        // provides the layout params.
        View tabView = LayoutInflater.from(mActivity).inflate(R.layout.tablayout_item, null);
        TextView tv = (TextView) tabView.findViewById(R.id.tab_text);
        tv.setText(titles.get(position));
        // The selection listener reacts only to changes, so tab 0's initial selected look is set
        // here.
        setTabTextStyle(tv, position == 0);
        return tabView;
    }

    @OnClick(R.id.image_head)
    public void clickHead(View v) {
        IntentUtils.startActivity(mActivity, PersonalCenterActivity.class);
    }

    @OnClick(R.id.image_release)
    public void clickRelease(View v) {
        IntentUtils.startActivity(mActivity, DiscoverReleaseActivity.class);
    }


    /**
     * 当前页
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAdded filters out hints that arrive before attachment, when the avatar view may not be
        // bound yet.
        if (isVisibleToUser && isAdded()) {
            loadUserInfo();
        }
    }
}
