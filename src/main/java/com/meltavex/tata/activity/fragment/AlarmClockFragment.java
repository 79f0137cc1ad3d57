/*
 * Shows a two-page tabbed screen of alarm pages, with the stored user's avatar and buttons that
 * open the personal center and the add-alarm screen. initializationLayout first loads the avatar,
 * then builds the pager and its tabs, then registers on the default EventBus; onDestroy
 * unregisters. The avatar is reloaded from preferences when an UpadateAvatarEvent arrives on the
 * main thread, and each time the fragment becomes visible to the user. Each tab gets a custom
 * label view, and a selection listener switches its text between the selected and unselected
 * styles.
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
import com.meltavex.tata.activity.alarmclock.AlarmClockAddActivity;
import com.meltavex.tata.activity.fragment.alarmclock.AlarmClockListFragment;
import com.meltavex.tata.activity.fragment.alarmclock.AlarmClockRecordFragment;
import com.meltavex.tata.activity.user.PersonalCenterActivity;
import com.meltavex.tata.bean.event.UpadateAvatarEvent;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmClockFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.image_head)
    public CircleImageView image_head;

    /**
     * Built anew by each initTabs call and handed the child fragment manager, so the pages are
     * nested under this fragment.
     */
    public FriendsPagerAdapter pagerAdapter;
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Replaced on every loadUserInfo call by whatever the preferences hold under "client.user".
     */
    public UserResponse user;

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_alarm_clock;
    }

    @Override
    public void initializationData() {

    }

    @Override
    public void initializationLayout() {
        // The avatar is filled before the tabs are built, and both steps use the bound views
        // image_head, viewPager and tabLayout.
        loadUserInfo();
        initTabs();
        // EventBus throws if a subscriber registers twice. Unregistering happens only in
        // onDestroy, so this guard keeps a second initializationLayout on the same fragment object
        // from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Must run once per view. titles and fragments are parallel lists: titles[i] labels
     * fragments[i]. Both are cleared and refilled here.
     */
    private void initTabs() {
        titles.clear();
        fragments.clear();
        titles.add("闹钟");
        titles.add("记录");
        fragments.add(new AlarmClockListFragment());
        fragments.add(new AlarmClockRecordFragment());

        pagerAdapter = new FriendsPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // Creates one tab per adapter page. It must run before bindTabListener, which replaces
        // each of those tabs' views.
        tabLayout.setupWithViewPager(viewPager);
        // Page 0 matches createTabView, which styles only position 0 as selected.
        viewPager.setCurrentItem(0);
        bindTabListener();
    }

    private void bindTabListener() {
        // Each tab i takes titles.get(i), so the tab count must not exceed the titles list.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(createTabView(i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // getCustomView is non-null here because the loop above gave every tab a custom
                // view containing tab_text.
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
        // The same key is read by DiscoverFragment, so both screens show the same stored user.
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
        // With a null parent, the root's layout_ attributes in tablayout_item are ignored and the
        // tab supplies its own layout params.
        View tabView = LayoutInflater.from(mActivity).inflate(R.layout.tablayout_item, null);
        TextView tv = (TextView) tabView.findViewById(R.id.tab_text);
        tv.setText(titles.get(position));
        // The listener fires only on selection changes, so the initial selected style has to be
        // set here.
        setTabTextStyle(tv, position == 0);
        return tabView;
    }

    @OnClick(R.id.image_head)
    public void clickHead(View v) {
        IntentUtils.startActivity(mActivity, PersonalCenterActivity.class);
    }

    @OnClick(R.id.image_add_clock)
    public void clickAddClock(View v) {
        IntentUtils.startActivity(mActivity, AlarmClockAddActivity.class);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initializationLayout; the check avoids unregistering
        // a fragment that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpadateAvatarEvent event) {
        // The event's contents are not used: the avatar is re-read from preferences.
        if (event != null) {
            loadUserInfo();
        }
    }

    /**
     * 当前页
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the fragment is added. The isAdded check skips loading then,
        // leaving the first load to initializationLayout.
        if (isVisibleToUser && isAdded()) {
            loadUserInfo();
        }
    }
}
