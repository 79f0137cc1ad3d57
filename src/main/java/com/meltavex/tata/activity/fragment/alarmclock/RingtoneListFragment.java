/*
 * Lists the user's collected sounds as ringtone choices in ChoiceRingtoneActivity.
 * initializationData requests page 1 from CollectPresenter. onCollectSound fills records, which
 * the adapter shares. Refresh and load-more are switched off, and nothing in this class changes
 * page. When the tab is hidden, the fragment stops playback, clears the adapter's selection and
 * resets the activity's chosen ringtone. Destroying the fragment also stops playback.
 */
package com.meltavex.tata.activity.fragment.alarmclock;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.alarmclock.ChoiceRingtoneActivity;
import com.meltavex.tata.bean.response.CollectSoundResponse;
import com.meltavex.tata.view.decoration.SpaceItemDecoration;

import app.adapter.CollectRingtoneAdapter;
import base.ui.MvpFragment;
import app.contract.CollectSound;
import app.presenter.CollectPresenter;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

public class RingtoneListFragment extends MvpFragment<CollectPresenter> implements CollectSound.View2 {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public CollectRingtoneAdapter adapter;
    public List<CollectSoundResponse.DataBean> records = new ArrayList<>();
    public int page = 1;

    public static RingtoneListFragment newInstance() {
        return new RingtoneListFragment();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_ringtone_list;
    }

    @Override
    public void initializationData() {
        presenter.requestCollectSound(page);
    }

    @Override
    public void initializationLayout() {
        initRefreshLayout();
        attachPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Assumes initializationLayout has already created the adapter; stopPlaying is called
        // without a null check.
        adapter.stopPlaying();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A visibility hint can arrive before the adapter exists; it is then only forwarded to
        // super.
        if (adapter == null) {
           super.setUserVisibleHint(isVisibleToUser);
           return;
        }

        if (!isVisibleToUser) {
            adapter.stopPlaying();
            adapter.getSelected().clear();
            adapter.notifyDataChanged();

            if (activity != null && isAdded()) {
                ((ChoiceRingtoneActivity)activity).setSelectedRingtone(null);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public CollectPresenter createPresenter() {
        return new CollectPresenter();
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onCollectSound(boolean success, CollectSoundResponse response, String message) {
        if (success) {
            // An empty response returns before the clear, so on page 1 the records already shown
            // are kept rather than wiped.
            if (response.getData().isEmpty()) {
                return;
            }

            if (page == 1) {
                records.clear();
            }
            records.addAll(response.getData());
            adapter.notifyDataChanged();
        }
    }

    public void attachPresenter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(SmartUtil.dp2px(12.0F), 0));
        // The adapter wraps records itself, so the addAll in onCollectSound plus notifyDataChanged
        // is enough to show new data.
        adapter = new CollectRingtoneAdapter(activity, records);
        recyclerView.setAdapter(adapter);
    }
}
