/*
 * Hosts the user's recordings on three ViewPager pages with tabs. It opens on the page given by
 * the "index" intent extra. initializationLayout reads that extra and calls initTabs. initTabs
 * fills titles and fragments in the same order, connects the pager to the tab layout, selects the
 * first page, and then swaps each tab for a custom view whose text styles follow selection
 * changes. The toolbar text menu is restyled in setSubTextViewMenu, and tapping it shows a toast.
 */
package com.meltavex.tata.activity.user.voice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.fragment.voice.MyVoicesFragment;
import com.meltavex.tata.base.ToolbarBaseActivity;

import app.adapter.FriendsPagerAdapter;
import base.ui.BasePresenter;
import app.util2.DrawableTextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的录音
 *
 */
public class MyVoicesActivity extends ToolbarBaseActivity {

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    public FriendsPagerAdapter pagerAdapter;
    /**
     * Parallel lists: position i holds the tab title for fragment i, so both must grow in the same
     * order.
     */
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Used twice: once to pick the opening page, and once to style the matching custom tab as
     * selected when it is built.
     */
    public int initialTab; //0=已审核，1=待审核，2=未通过

    @Override
    public boolean isShowTextViewMenu() {
        return false;
    }

    @Override
    public BasePresenter loadPresenter() {
        // No presenter is created, so this activity makes no requests of its own.
        return null;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_voices;
    }

    @Override
    public String getSubTitle() {
        return "我的录音";
    }

    @Override
    public void clickTextViewMenu() {
        ToastUtils.show("语音服务");
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        // If the intent has no extras, getExtras returns null and getInt throws. The catch then
        // leaves initialTab at 0, the first tab.
        try {
            // 获取传递过来的参数
            Bundle extras = getIntent().getExtras();
            initialTab = extras.getInt("index", 0);  // "index"是键名，0是默认值
        } catch (Exception e) {
            e.printStackTrace();
        }
        initTabs();
    }

    @Override
    public void initializationData() {

    }

    @Override
    public void setSubTextViewMenu() {
        tv_menu.setText("语音服务");
        tv_menu.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.half_purple));
        tv_menu.setBackgroundResource(R.drawable.bg_voice_service);
        // setPadding takes pixels, while setTextSize(float) takes scaled pixels, so the text is
        // 13sp.
        tv_menu.setPadding(16, 8, 16, 8);  // 设置内边距
        tv_menu.setTextSize(13);  // 设置字号

        DrawableTextHelper.setCompoundDrawableSized(
                this, tv_menu,
                R.mipmap.icon_mic,
                "right",
                25,
                33
        );
    }

    private void initTabs() {
        titles.add("已审核");
        titles.add("待审核");
        titles.add("未通过");
        // The fragment arguments run from 1, so tab i gets argument i + 1 (the first tab gets 1).
        fragments.add(MyVoicesFragment.newInstance(1));
        fragments.add(MyVoicesFragment.newInstance(2));
        fragments.add(MyVoicesFragment.newInstance(3));
        pagerAdapter = new FriendsPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles. That is why the
        // custom views are set afterwards, in setupTabListeners.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(initialTab);
        setupTabListeners();
    }

    private void setupTabListeners() {
        // Each default tab view is replaced by an inflated layout, so the listener below must look
        // up its text views through getCustomView.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View tabView = createTabView(i);
            tab.setCustomView(tabView);
        }
        // The listener is added after the first styling, so the opening look comes from
        // createTabView and only later changes come through these callbacks.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                applyTabStyle(
                        tab.getCustomView().findViewById(R.id.tv_title),
                        tab.getCustomView().findViewById(R.id.tv_subtitle),
                        true
                );
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                applyTabStyle(
                        tab.getCustomView().findViewById(R.id.tv_title),
                        tab.getCustomView().findViewById(R.id.tv_subtitle),
                        false
                );
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void applyTabStyle(TextView title, TextView subtitle, boolean select) {
        title.setTextAppearance(this, select ? R.style.style_tab_select_title : R.style.style_tab_noselect_title);
        subtitle.setTextAppearance(this, select ? R.style.style_tab_select_subtitle : R.style.style_tab_noselect_subtitle);
    }

    public View createTabView(int index) {
        // Inflated with a null parent; the tab attaches it when setCustomView is called.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.tablayout_bill_item, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvSubtitle = view.findViewById(R.id.tv_subtitle);
        tvTitle.setText(titles.get(index));
        // The subtitle holds the index as text but is hidden. It is still restyled together with
        // the title.
        tvSubtitle.setText(String.valueOf(index));
        tvSubtitle.setVisibility(View.GONE);
        // Only the tab whose index equals initialTab starts in the selected style.
        boolean isSelected = (index == initialTab);
        applyTabStyle(tvTitle, tvSubtitle, isSelected);
        return view;
    }
}
