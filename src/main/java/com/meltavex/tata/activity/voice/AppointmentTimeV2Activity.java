/*
 * Shows a three-tab pager of AppointmentTimesFragment pages for one user and lets the user confirm
 * an appointment time. The user id comes from the launching intent, and each page is built from
 * the current time string, shifted for the second and third pages. initViewPager binds the pager
 * and tabs, then setupTabs replaces each tab's view with a custom one whose title style follows
 * selection. Confirm only posts a GetAppintmentTimeEvent on the default EventBus, and this class
 * reads no result itself.
 */
package com.meltavex.tata.activity.voice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.fragment.appointment.AppointmentTimesFragment;
import com.meltavex.tata.base.BaseActivity;
import com.meltavex.tata.bean.event.GetAppintmentTimeEvent;

import app.adapter.FriendsPagerAdapter;
import base.ui.BasePresenter;
import app.util2.TimeUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音预约
 */
public class AppointmentTimeV2Activity extends BaseActivity {

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    /**
     * Read from the required "userId" intent extra in initializationLayout and passed to every
     * page fragment.
     */
    public long userId;

    /**
     * Titles and fragments are paired by index: the adapter shows titles.get(i) for
     * fragments.get(i).
     */
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public FriendsPagerAdapter pagerAdapter;

    @OnClick(R.id.vConfirm)
    public void clickConfirm(View view) {
        // The event has no payload, so whatever subscribes has to work out the chosen time from
        // its own state.
        EventBus.getDefault().post(new GetAppintmentTimeEvent());
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so this exit animation replaces the default one; the 0 means
        // no animation for the screen underneath.
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_appointment_time_v2;
    }

    @Override
    public void initializationData() {
    }

    @Override
    public void initializationLayout(Bundle bundle) {
        // Must run before initViewPager, because the fragments are built with this id; getExtras()
        // is expected to be non-null here.
        userId = getIntent().getExtras().getLong("userId");
        initViewPager();
    }

    @Override
    public BasePresenter loadPresenter() {
        return null;
    }

    private void initViewPager() {
        //页面列表
        titles.add("今天");
        // The order of the three titles must match the order of the three fragments added below.
        titles.add("明天");
        titles.add("后天");
        // The first page gets the current time formatted with DEFAULT_FORMAT; the next two pass
        // that same string through TimeUtils.addTime with amounts 1 and 2, matching the title
        // order.
        fragments.add(AppointmentTimesFragment.newInstance(TimeUtils.getCurrentTime(TimeUtils.DEFAULT_FORMAT), userId));
        fragments.add(AppointmentTimesFragment.newInstance(TimeUtils.addTime(TimeUtils.getCurrentTime(TimeUtils.DEFAULT_FORMAT), TimeUtils.DEFAULT_FORMAT, 5, 1), userId));
        fragments.add(AppointmentTimesFragment.newInstance(TimeUtils.addTime(TimeUtils.getCurrentTime(TimeUtils.DEFAULT_FORMAT), TimeUtils.DEFAULT_FORMAT, 5, 2), userId));

        pagerAdapter = new FriendsPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // The tabs are created from the adapter's pages here, so setupTabs must run after this
        // call or tabLayout.getTabCount() would be 0.
        tabLayout.setupWithViewPager(viewPager);
        // Page 0 starts selected, which is why createTabView styles only position 0 as selected.
        viewPager.setCurrentItem(0);

        setupTabs();
    }


    private void setupTabs() {
        //初始化，为每个tab设置自定义视图
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tabView = createTabView(i);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // The tab index i matches position i in titles, so createTabView can look up its text.
            tab.setCustomView(tabView);
        }


        //设置tabLayout选中或不选中的效果
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab got a custom view in the loop above, so getCustomView() is expected to
                // be non-null here.
                View tabView = tab.getCustomView();
                TextView title = tabView.findViewById(R.id.tv_title);
                TextView subTitle = tabView.findViewById(R.id.tv_subtitle);
                setTabTextAppearance(title, subTitle, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TextView title = tabView.findViewById(R.id.tv_title);
                TextView subTitle = tabView.findViewById(R.id.tv_subtitle);
                setTabTextAppearance(title, subTitle, false);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    private void setTabTextAppearance(TextView titleView, TextView subTitleView, boolean isSelect) {
        if (isSelect) {
            titleView.setTextAppearance(this, R.style.style_tab_select_title);
        } else {
            titleView.setTextAppearance(this, R.style.style_tab_noselect_title);
        }
    }

    /**
     * Inflates the bill tab layout with no parent, sets the title, and hides the subtitle view so
     * only the title shows; position 0 gets the selected style to match the initial page.
     */
    public View createTabView(int position) {
        View tabView = LayoutInflater.from(mActivity).inflate(R.layout.tablayout_bill_item, null);
        TextView tvTitle = tabView.findViewById(R.id.tv_title);
        TextView tvSubTitle = tabView.findViewById(R.id.tv_subtitle);
        tvTitle.setText(titles.get(position));
        tvSubTitle.setVisibility(View.GONE);
        if (position == 0) {
            setTabTextAppearance(tvTitle, tvSubTitle, true);
        } else {
            setTabTextAppearance(tvTitle, tvSubTitle, false);
        }
        return tabView;
    }
}
