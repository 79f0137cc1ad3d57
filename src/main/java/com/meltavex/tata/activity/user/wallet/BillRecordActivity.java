/*
 * Shows the user's bill history as tabs over a ViewPager, with a third withdrawal tab only for
 * users whose sound_status is 2. All setup happens in initializationLayout: it reads an optional
 * starting tab index from the intent, loads the stored user, then builds titles, fragments,
 * adapter and custom tab views in that order. It has no presenter and loads no data itself.
 */
package com.meltavex.tata.activity.user.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.fragment.wallet.BillRecordFragment;
import com.meltavex.tata.activity.fragment.wallet.PayRecordFragment;
import com.meltavex.tata.activity.fragment.wallet.WithdrawRecordFragment;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.bean.response.UserResponse;

import app.adapter.FriendsPagerAdapter;
import base.ui.BasePresenter;
import app.util2.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class BillRecordActivity extends ToolbarBaseActivity {
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;


    public FriendsPagerAdapter pagerAdapter;
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Tab opened first, read from the index extra; defaults to 0 and also decides which tab starts
     * styled as selected.
     */
    public int selectedIndex = 0;

    public UserResponse user;


    private void setupViewPager() {
        titles.add("钱包记录");
        titles.add("充值记录");
        // The same check guards both lists so titles and fragments stay the same length: a user
        // with status 2 gets three tabs, anyone else two.
        if (user.getSound_status() == 2)
            titles.add("提现记录");

        fragments.add(BillRecordFragment.newInstance());
        fragments.add(PayRecordFragment.newInstance());
        if (user.getSound_status() == 2)
            fragments.add(WithdrawRecordFragment.newInstance());

        pagerAdapter = new FriendsPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
        // Set before setupTabs adds its listener, so the initial selection is styled by
        // createTabView rather than by onTabSelected.
        viewPager.setCurrentItem(selectedIndex);

        setupTabs();
    }



    /**
     * The listener assumes each tab has the custom view with tv_title and tv_subtitle set in the
     * loop above.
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

    public View createTabView(final int position) {
        final View view = LayoutInflater.from(mActivity).inflate(R.layout.tablayout_bill_item, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_subtitle = (TextView) view.findViewById(R.id.tv_subtitle);
        tv_title.setText(titles.get(position));
        // The subtitle holds the position but is hidden, so only the title shows on these tabs.
        tv_subtitle.setText(String.valueOf(position));
        tv_subtitle.setVisibility(View.GONE);

        setTabTextStyle(tv_title, tv_subtitle, position == selectedIndex);
        return view;
    }

    private void setTabTextStyle(TextView title, TextView subTitle, boolean selected) {
        title.setTextAppearance(this, selected ? R.style.style_tab_select_title : R.style.style_tab_noselect_title);
        subTitle.setTextAppearance(this, selected ? R.style.style_tab_select_subtitle : R.style.style_tab_noselect_subtitle);

    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        try {
            // getExtras() is null when the intent carries no extras; the catch then leaves
            // selectedIndex at 0.
            selectedIndex = getIntent().getExtras().getInt("index", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must be loaded before setupViewPager, which reads its sound_status.
        user = PrefsUtils.<UserResponse>getObject("client.user", UserResponse.class);

        setupViewPager();


    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_bill_record;
    }


    @Override
    public BasePresenter loadPresenter() {
        // No presenter, since this screen sends no requests of its own.
        return null;
    }

    @Override
    public String getSubTitle() {
        return "账单记录";
    }

    @Override
    public void initializationData() {

    }

}
