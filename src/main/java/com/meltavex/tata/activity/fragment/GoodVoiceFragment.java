/*
 * Sets up a three-page ViewPager of GoodVoiceListFragmentV3 lists with tab headers, plus a user
 * avatar that opens PersonalCenterActivity. initializationLayout loads the stored user for the
 * avatar and then builds the pages. titles and fragments are parallel lists by page index, and
 * only the first page is flagged to autoplay. Every page change posts PlayerPauseEvent(false), and
 * each tab gets a custom view whose text style follows selection. The avatar is reloaded whenever
 * the fragment becomes visible again.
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
import com.meltavex.tata.activity.fragment.voice.GoodVoiceListFragmentV3;
import com.meltavex.tata.activity.user.PersonalCenterActivity;
import com.meltavex.tata.bean.event.PlayerPauseEvent;
import com.meltavex.tata.bean.response.UserResponse;
import com.meltavex.tata.jmessage.view.CircleImageView;

import app.adapter.FriendsPagerAdapter;
import base.ui.BaseFragment;
import app.util2.IntentUtils;
import app.util2.MiscHelper;
import app.util2.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 好声音 tab：三页声音卡片（全部、推荐、关注），头像打开个人中心
 */
public class GoodVoiceFragment extends BaseFragment {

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
     * The last user read from preferences under "client.user"; loadUserInfo replaces it.
     */
    public UserResponse user;

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_good_voice;
    }

    @Override
    public void initializationData() {

    }

    @Override
    public void initializationLayout() {
        loadUserInfo();
        initTabs();
    }

    /**
     * 页面 1、2、3 对应 GoodVoiceListFragmentV3 的 type：全部、推荐、关注
     */
    private void initTabs() {
        // Titles must be filled before the tab views are created, since createTabView reads them
        // by position.
        titles.add("全部");
        titles.add("推荐");
        titles.add("关注");
        GoodVoiceListFragmentV3 first = GoodVoiceListFragmentV3.newInstance(1);
        // The page shown first plays its first card once its list arrives.
        first.autoPlayAfterRefresh = true;
        fragments.add(first);
        fragments.add(GoodVoiceListFragmentV3.newInstance(2));
        fragments.add(GoodVoiceListFragmentV3.newInstance(3));

        pagerAdapter = new FriendsPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views below
        // must be set after it.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // The page swiped to resumes its card; the page left stops (GoodVoiceListFragmentV3.setUserVisibleHint).
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                EventBus.getDefault().post(new PlayerPauseEvent(false));
            }
        });
        // getTabAt returns a tab here because i stays below getTabCount.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(createTabView(i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This listener only restyles the tab text; selecting a tab still switches pages
                // through setupWithViewPager.
                setTabTextStyle((TextView) tab.getCustomView().findViewById(R.id.tab_text), true);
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
        user = PrefsUtils.getObject("client.user", UserResponse.class);
        MiscHelper.showAvatar(user, image_head);
    }

    private void setTabTextStyle(TextView textView, boolean isSelect) {
        textView.setTextAppearance(mActivity, isSelect ? R.style.style_tab_select : R.style.style_tab_noselect);
    }

    public View createTabView(int position) {
        // The view is inflated with no parent, so the layout root's own layout params are not
        // applied. Tab 0 starts with the selected style to match setCurrentItem(0).
        View tabView = LayoutInflater.from(mActivity).inflate(R.layout.tablayout_item, null);
        TextView tv = (TextView) tabView.findViewById(R.id.tab_text);
        tv.setText(titles.get(position));
        setTabTextStyle(tv, position == 0);
        return tabView;
    }

    @OnClick(R.id.image_head)
    public void clickHead(View v) {
        IntentUtils.startActivity(mActivity, PersonalCenterActivity.class);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAdded skips the reload while the fragment is not attached, since the hint can still
        // arrive then. Reloading on each show picks up a user saved to preferences since the last
        // load.
        if (isVisibleToUser && isAdded()) {
            loadUserInfo();
        }
    }
}
