/*
 * Offers three fixed random wake-up voice options: a male voice, a female voice, or either. Each
 * option is a RingtoneRandomInfo with a label and a number. The rows are built in attachPresenter,
 * and there is no presenter and no loading. When the tab is hidden, the adapter's selection is
 * cleared and the host ChoiceRingtoneActivity's chosen ringtone is reset to null.
 */
package com.meltavex.tata.activity.fragment.alarmclock;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meltavex.tata.R;
import com.meltavex.tata.activity.alarmclock.ChoiceRingtoneActivity;
import com.meltavex.tata.bean.RingtoneRandomInfo;
import com.meltavex.tata.view.decoration.SpaceItemDecoration;

import app.adapter.RandomRingtoneAdapter;
import base.ui.BasePresenter;
import base.ui.MvpFragment;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

public class RingtoneRandomListFragment extends MvpFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public List<RingtoneRandomInfo> ringtoneInfos = new ArrayList<>();
    public RandomRingtoneAdapter adapter;

    public static RingtoneRandomListFragment newInstance() {
        return new RingtoneRandomListFragment();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_ringtone_random_list;
    }

    @Override
    public void initializationData() {

    }

    @Override
    public void initializationLayout() {
        attachPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (adapter == null) {
            return;
        }
        // Unlike the other ringtone tabs, this one has no playback to stop; hiding it only clears
        // the selection.
        if (!isVisibleToUser) {
            adapter.getSelected().clear();
            adapter.notifyDataChanged();

            if (activity != null && isAdded()) {
                ((ChoiceRingtoneActivity) activity).setSelectedRingtone(null);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; all data is created locally in attachPresenter.
        return null;
    }

    public void attachPresenter() {
        // Entries are replaced on each call, so the list always holds the same three rows.
        ringtoneInfos.clear();
        ringtoneInfos.add(new RingtoneRandomInfo("男声叫醒", 3));
        ringtoneInfos.add(new RingtoneRandomInfo("女声叫醒", 4));
        ringtoneInfos.add(new RingtoneRandomInfo("男女声叫醒都可以", 5));

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(SmartUtil.dp2px(12.0F), 0));
        // The adapter holds ringtoneInfos, the same list that was filled just above.
        adapter = new RandomRingtoneAdapter(activity, ringtoneInfos);
        recyclerView.setAdapter(adapter);
    }
}
