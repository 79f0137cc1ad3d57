/*
 * Shows a two-tab order screen whose tab subtitles hold counts and whose header line shows the
 * order-taking schedule. Startup runs in stages: initializationLayout loads the stored user and
 * registers with EventBus, then initializationData asks the presenter for that user's settings,
 * and only a successful onGetSets stores them, refreshes the status line and builds the pager and
 * tabs. OrderCountEvent messages write numbers into the subtitle views captured while the tabs are
 * built. onGetSetsNames, given a non-empty price list, opens OrderSettingActivity for result 101,
 * and the settings it returns replace settings and the status line.
 */
package com.meltavex.tata.activity.user.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.fragment.voice.OrderVoiceListFragment;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.bean.event.OrderCountEvent;
import com.meltavex.tata.bean.response.GetsetsResponse;
import com.meltavex.tata.bean.response.UserResponse;

import app.adapter.FriendsPagerAdapter;
import app.contract.GetSetsList;
import app.presenter.AnchorDetailPresenter;
import app.util2.IntentUtils;
import app.util2.PrefsUtils;
import app.util2.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderVoiceActivity extends ToolbarBaseActivity<AnchorDetailPresenter> implements GetSetsList.View2 {

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tv_appointment_status)
    public TextView tv_appointment_status;
    public FriendsPagerAdapter pagerAdapter;
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Subtitle views of the second and first tabs, captured in createTabView; they stay null until
     * onGetSets has built the tabs, and onEvent writes counts into them.
     */
    public TextView allCountView;
    public TextView pendingCountView;

    /**
     * Loaded from prefs in initializationLayout; its id is sent in initializationData, so it must
     * be set before that runs.
     */
    public UserResponse user;
    /**
     * First set by a successful onGetSets, later replaced by the object returned from
     * OrderSettingActivity; refreshAppointmentStatus reads it.
     */
    public GetsetsResponse settings;

    /**
     * Titles and fragments are added in matching order, so index 0 is the pending list built with
     * newInstance(1) and index 1 is the full list with newInstance(2); those numbers match the
     * event types in onEvent. Each call appends to both lists, and onGetSets is its only caller.
     */
    private void setupViewPager() {
        titles.add("待完成");
        titles.add("全部");


        fragments.add(OrderVoiceListFragment.newInstance(1));
        fragments.add(OrderVoiceListFragment.newInstance(2));

        pagerAdapter = new FriendsPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);

        // setupWithViewPager creates one tab per adapter page, so setupTabs must come after it to
        // find tabs to decorate.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);

        setupTabs();
    }

    /**
     * The listener assumes every tab already carries a custom view with tv_title and tv_subtitle,
     * which the loop above guarantees.
     */
    private void setupTabs() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tabView = createTabView(i);
            tabLayout.getTabAt(i).setCustomView(tabView);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabTextStyle((TextView) tab.getCustomView().findViewById(R.id.tv_title), (TextView) tab.getCustomView().findViewById(R.id.tv_subtitle), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabTextStyle((TextView) tab.getCustomView().findViewById(R.id.tv_title), (TextView) tab.getCustomView().findViewById(R.id.tv_subtitle), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Inflates one tab, sets its title from titles and keeps its subtitle view for positions 0 and
     * 1 so counts can be written later; tab 0 starts styled as selected, matching
     * setCurrentItem(0).
     */
    public View createTabView(final int position) {
        final View view = LayoutInflater.from(mActivity).inflate(R.layout.tablayout_bill_item, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_subtitle = (TextView) view.findViewById(R.id.tv_subtitle);
        tv_title.setText(titles.get(position));
        if (position == 0) {
            pendingCountView = tv_subtitle;
        } else if (position == 1) {
            allCountView = tv_subtitle;
        }

        setTabTextStyle(tv_title, tv_subtitle, position == 0);
        return view;
    }

    private void setTabTextStyle(TextView title, TextView subTitle, boolean selected) {
        title.setTextAppearance(this, selected ? R.style.style_tab_select_title : R.style.style_tab_noselect_title);
        subTitle.setTextAppearance(this, selected ? R.style.style_tab_select_subtitle : R.style.style_tab_noselect_subtitle);
    }

    /**
     * Status 0 shows the fixed not-open text; any other status shows start and end converted by
     * TimeUtils from SOURCE_PATTERN to TARGET_PATTERN. It dereferences settings, so it runs only
     * after onGetSets succeeds or a result arrives.
     */
    private void refreshAppointmentStatus() {

        if (settings.getStatus() == 0) {
            tv_appointment_status.setText("接单 : 未开启 >");
        } else {
            tv_appointment_status.setText(String.format("接单 : %s-%s >", TimeUtils.convertFormat(settings.getStart(), TimeUtils.SOURCE_PATTERN, TimeUtils.TARGET_PATTERN),
                TimeUtils.convertFormat(settings.getEnd(), TimeUtils.SOURCE_PATTERN, TimeUtils.TARGET_PATTERN)));
        }
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {

        user = PrefsUtils.<UserResponse>getObject("client.user", UserResponse.class);
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


    }

    @Override
    public void initializationData() {
        showLoading();
        // onGetSets hides the loading indicator shown here.
        mPresenter.requestGetSetsDetail(user.getId());
    }

    @OnClick(R.id.tv_appointment_status)
    public void clickAppointmentStatus(View view) {
        // The loading indicator shown here is hidden in presenter callbacks such as
        // onGetSetsNames.
        showLoading();
        mPresenter.cancel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result leaves settings and the status line unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // 101 is the request code used when OrderSettingActivity is opened in onGetSetsNames; the
        // updated settings come back under the same GetsetsResponse key used to send them.
        if (requestCode == 101) {
            settings = (GetsetsResponse) data.getExtras().getSerializable("GetsetsResponse");
            refreshAppointmentStatus();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_order_voice;
    }

    @Override
    public String getSubTitle() {
        return "好声音订单";
    }


    @Override
    public AnchorDetailPresenter loadPresenter() {
        return new AnchorDetailPresenter();
    }

    @Override
    public void onGetSets(boolean result, GetsetsResponse response, String msg) {
        hideLoading();
        if (result) {
            settings = response;
            refreshAppointmentStatus();

            // The pager is built only here, after settings arrive, so if the request fails no tabs
            // or count views exist.
            setupViewPager();

        } else {
            ToastUtils.show(msg);
        }
    }

    /**
     * Runs on the main thread; type 1 updates the first tab's subtitle and type 2 the second's,
     * and other types are ignored. For example, type 2 with number 7 sets the second tab's
     * subtitle to "7".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderCountEvent event) {
        if (event != null) {
            switch (event.getType()) {
                case 1:
                    pendingCountView.setText(String.valueOf(event.getNumber()));
                    break;
                case 2:
                    allCountView.setText(String.valueOf(event.getNumber()));
                    break;
            }
        }
    }

    @Override
    public void onGetSetsNames(boolean result, List<String> units, String msg) {
        hideLoading();
        if (result) {
            // An empty list means no price is set, so a toast is shown and the settings screen is
            // not opened.
            if (units.isEmpty()) {
                ToastUtils.show("未设置接单价格");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("GetsetsResponse", settings);
            // The cast needs the callback's list to be an ArrayList; any other List type would
            // throw ClassCastException.
            bundle.putStringArrayList("UnitPrice", (ArrayList<String>) units);
            // Passes the current settings and the price list; the result comes back through
            // onActivityResult with code 101.
            IntentUtils.startForResult(this, OrderSettingActivity.class, bundle, 101);
            // 取消动画
            overridePendingTransition(0, 0);

        } else {
            ToastUtils.show(msg);
        }
    }
}
