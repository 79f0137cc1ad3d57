/*
 * Lists the system ringtones in a vertical list with pull-to-refresh and load-more both turned
 * off. Layout setup wires the list to an adapter built over the shared sounds list. Data setup
 * asks the presenter for the sounds, and the reply refills that list in place and tells the
 * adapter to redraw. Leaving the page or destroying the fragment stops any preview. Leaving also
 * clears the adapter's selection and the selected ringtone in the hosting ChoiceRingtoneActivity.
 */
package com.meltavex.tata.activity.fragment.alarmclock;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.alarmclock.ChoiceRingtoneActivity;
import com.meltavex.tata.bean.response.SoundSystemResponse;
import com.meltavex.tata.view.decoration.SpaceItemDecoration;

import app.util2.DensityUtils;
import app.adapter.RingtoneAdapter;
import base.ui.MvpFragment;
import app.contract.SoundSystem;
import app.presenter.SoundSystemPresenter;

import java.util.ArrayList;
import java.util.List;

public class RingtoneSystemFragment extends MvpFragment<SoundSystemPresenter> implements SoundSystem.View {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public RingtoneAdapter adapter;

    /**
     * Handed to the adapter when the list is built; later updates change this list in place and
     * then call notifyDataSetChanged instead of assigning a new list.
     */
    public List<SoundSystemResponse.DataBean> sounds = new ArrayList<>();

    public static RingtoneSystemFragment newInstance() {
        return new RingtoneSystemFragment();
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onSoundSystem(boolean success, SoundSystemResponse response, String message) {
        if (success) {
            // A successful but empty reply leaves whatever is already on screen untouched.
            if (response.getData().isEmpty()) {
                return;
            }

            // replaces the entries, so a repeated request does not duplicate what is already shown
            sounds.clear();
            sounds.addAll(response.getData());
            adapter.notifyDataSetChanged();
        }
    }

    public void attachPresenter() {
        // Needs the bound recyclerView. onSoundSystem, onDestroy and setUserVisibleHint all rely
        // on the adapter created here.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(12.0F), 0));
        adapter = new RingtoneAdapter(activity, sounds);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initializationData() {
        presenter.requestSoundSystem();
    }

    @Override
    public void initializationLayout() {
        initRefreshLayout();
        attachPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        adapter.stopPreview();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint can arrive before the adapter is built; until then there is no
        // preview or selection to reset.
        if (adapter == null) return;

        // leaving this page stops the preview and drops the selection
        if (!isVisibleToUser) {
            adapter.stopPreview();
            adapter.getSelectedList().clear();
            adapter.notifyDataSetChanged();
            // The host is cast to ChoiceRingtoneActivity, so this fragment only works inside that
            // activity. The checks skip the call once the fragment is detached.
            if (activity != null && isAdded()) {
                ((ChoiceRingtoneActivity) activity).setSelectedRingtone(null);
            }
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_ringtone_list;
    }

    @Override
    public SoundSystemPresenter createPresenter() {
        return new SoundSystemPresenter();
    }
}
