/*
 * Lists the device's alarm ringtones. loadRingtones reads them from RingtoneManager on a
 * background thread and posts the list to handler, which appends it to ringtones on the handler's
 * thread and marks loading as done. The adapter shares ringtones. Once ringtonesLoaded is set,
 * later loads only repost an empty message, so the list is not filled twice. When the tab is
 * hidden, the selected ringtone is stopped, the selection is cleared, and the activity's chosen
 * ringtone is reset.
 */
package com.meltavex.tata.activity.fragment.alarmclock;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.alarmclock.ChoiceRingtoneActivity;
import com.meltavex.tata.view.decoration.SpaceItemDecoration;

import app.adapter.LocalRingtoneAdapter;
import base.ui.BaseFragment;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

public class RingtoneLocalListFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * The what code the loader thread and loadRingtones post, and the only code handleMessage acts
     * on.
     */
    public static final int MSG_RINGTONES_LOADED = 0x2;

    public LocalRingtoneAdapter adapter;
    public List<Ringtone> ringtones = new ArrayList<>();

    public static RingtoneLocalListFragment newInstance() {
        return new RingtoneLocalListFragment();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_ringtone_list;
    }

    @Override
    public void initializationData() {
        loadRingtones();
    }

    @Override
    public void initializationLayout() {
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        adapter.stopSelected();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (adapter == null) {
            super.setUserVisibleHint(isVisibleToUser);
            return;
        }

        // Hiding the tab stops the selected ringtone's sound and deselects it, so switching tabs
        // leaves no sound playing and no stale pick.
        if (!isVisibleToUser) {
            adapter.stopSelected();
            adapter.getSelected().clear();
            adapter.notifyDataChanged();

            if (mActivity != null && isAdded()) {
                ((ChoiceRingtoneActivity) mActivity).setSelectedRingtone(null);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_RINGTONES_LOADED) {
                // A null obj comes from the already-loaded path in loadRingtones. It only
                // refreshes the adapter, so nothing is appended twice. A loaded list, even an
                // empty one, sets the flag.
                if (msg.obj != null) {
                    ringtones.addAll((List<Ringtone>) msg.obj);
                    ringtonesLoaded = true;
                }
                adapter.notifyDataChanged();
            }
        }
    };

    /** 加载Ringtones的任务是否完成 */
    public boolean ringtonesLoaded;

    /** 加载Ringtones */
    private void loadRingtones() {
        if (ringtonesLoaded) {
            handler.sendEmptyMessage(MSG_RINGTONES_LOADED);
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                RingtoneManager manager = new RingtoneManager(mActivity);
                manager.setType(RingtoneManager.TYPE_ALARM);
                Cursor cursor = manager.getCursor();
                // One Ringtone is built per cursor row. With zero alarm sounds the loop is skipped
                // and an empty list is still posted, which sets the loaded flag.
                int count = cursor.getCount();
                List<Ringtone> loaded = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    loaded.add(manager.getRingtone(i));
                }

                // The list and the loaded flag are updated on the main thread by the handler.
                handler.obtainMessage(MSG_RINGTONES_LOADED, loaded).sendToTarget();
            }
        }).start();
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    public void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(SmartUtil.dp2px(12.0F), 0));

        // The adapter wraps ringtones directly, so the handler's addAll plus notifyDataChanged
        // shows the loaded sounds.
        adapter = new LocalRingtoneAdapter(mActivity, ringtones);
        recyclerView.setAdapter(adapter);
    }
}
