/*
 * Lets the user pick an alarm ringtone from two tabs, each a fragment in a ViewPager, and returns
 * the choice to the caller. The choice lives in selectedRingtone, which changes only through
 * setSelectedRingtone. The confirm button sends it back under the "RingtoneInfo" extra with
 * RESULT_OK, or shows a toast and keeps the screen open while nothing is chosen. During tab setup,
 * titles and fragments are filled first, then the pager and tab layout are linked, and then each
 * tab gets a custom view whose title style follows selection.
 */
package com.meltavex.tata.activity.alarmclock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.fragment.alarmclock.RingtoneRandomListFragment;
import com.meltavex.tata.activity.fragment.alarmclock.RingtoneSystemFragment;
import com.meltavex.tata.base.BaseActivity;
import com.meltavex.tata.bean.RingtoneInfo;

import app.adapter.FriendsPagerAdapter;
import base.ui.BasePresenter;
import app.util.ActivityStack;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择铃声Activity【偶遇铃声，系统铃声】
 */
public class ChoiceRingtoneActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    public List<String> tabTitles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public FriendsPagerAdapter pagerAdapter;
    /**
     * Null until setSelectedRingtone is called; clickConfirm will not close the screen while it is
     * null.
     */
    public RingtoneInfo selectedRingtone;

    @OnClick(R.id.vConfirm)
    public void clickConfirm(View view) {
        if (selectedRingtone == null){
            ToastUtils.show("请选择闹钟响起铃声");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("RingtoneInfo",selectedRingtone);

        setResult(Activity.RESULT_OK,intent);
        ActivityStack.getInstance().finishActivity(mActivity);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_choice_ringtone;
    }

    @Override
    public void initializationData() {
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        // 设置viewpager
        setupTabs();
    }

    @Override
    public BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the push_bottom_out exit animation, with no enter animation, whenever the screen
        // closes through finish.
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    public void setSelectedRingtone(RingtoneInfo ringtone) {
        this.selectedRingtone = ringtone;
    }

    private void setupTabs() {
        tabTitles.add("偶遇铃声");
        tabTitles.add("系统铃声");

        // Fragments and titles are added in the same order, so index 0 pairs the 偶遇铃声 title with
        // the random list fragment and index 1 pairs the second title with the system one.
        fragments.add(RingtoneRandomListFragment.newInstance());
        fragments.add(RingtoneSystemFragment.newInstance());

        pagerAdapter = new FriendsPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter, so custom views set before this
        // call would be replaced; for this reason bindTabListeners runs after it.
        tabLayout.setupWithViewPager(viewPager); // 将TabLayout和ViewPager关联起来
        // Page 0 is also the tab that createTabView styles as selected, so the first styling
        // matches the visible page.
        viewPager.setCurrentItem(0);

        bindTabListeners();
    }

    /**
     * 设置监听
     */
    private void bindTabListeners() {
        // 构建自定义Tab
        for (int i = 0; i < tabLayout.getTabCount(); i ++){
            // getTabAt returns a tab here because i stays below getTabCount.
            tabLayout.getTabAt(i).setCustomView(createTabView(i));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both listeners expect every tab to carry the custom view from createTabView; for
                // a tab without one, getCustomView would return null.
                setTabTitleStyle((TextView) tab.getCustomView().findViewById(R.id.tv_title),
                        (TextView) tab.getCustomView().findViewById(R.id.tv_subtitle), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabTitleStyle((TextView) tab.getCustomView().findViewById(R.id.tv_title),
                        (TextView) tab.getCustomView().findViewById(R.id.tv_subtitle), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setTabTitleStyle(TextView tvTitle, TextView tvSubTitle, boolean isSelected) {
        // Selected and unselected tabs differ only in the text appearance applied to the title.
        tvTitle.setTextAppearance(this, isSelected ? R.style.style_tab_select_title : R.style.style_tab_noselect_title);
    }

    public View createTabView(int position) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.tablayout_bill_item, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvSubTitle = view.findViewById(R.id.tv_subtitle);

        tvTitle.setText(tabTitles.get(position));
        tvSubTitle.setVisibility(View.GONE);

        // The listeners react only to later selection changes, so the starting look is set here,
        // with position 0 selected to match the pager's first page.
        setTabTitleStyle(tvTitle, tvSubTitle, position == 0);

        return view;
    }
}
