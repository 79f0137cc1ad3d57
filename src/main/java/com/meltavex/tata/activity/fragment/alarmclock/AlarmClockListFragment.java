/*
 * Shows the user's alarm clocks from the server in a pull-to-refresh list and copies them into the
 * local alarm database and the alarm scheduler. It also downloads ringtones so they are stored on
 * the device. The first load requests clocks with 1, and onClock sends a result with flag 1 to
 * scheduleClocks. Pull-to-refresh and UpdateClockEvent request with 2, and onClock sends any other
 * flag to syncClocks. Toggling a switch sends the reversed status, and onClockItem writes the
 * returned state back locally. Random ringtones are cleared and re-requested once the cached
 * effective time has lapsed; ThreadPool threads store them and run the database and scheduler work
 * of both sync paths.
 */
package com.meltavex.tata.activity.fragment.alarmclock;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.meltavex.tata.MyApplication;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.alarmclock.AlarmClockAddActivity;
import com.meltavex.tata.activity.user.setting.SystemSettingActivity;
import com.meltavex.tata.bean.event.UpdateClockEvent;
import com.meltavex.tata.bean.response.ClockResponse;
import com.meltavex.tata.bean.response.RandomSoundResponse;

import app.adapter.AlarmClockAdapter;
import base.ui.MvpFragment;
import app.constants.StoragePaths;
import app.db.AlarmClockManager;
import app.db.RingtoneManager2;
import app.db.WakeClockManager;
import app.alarm.model.AlarmClockTable;
import app.alarm.model.RingtoneTable;
import app.db.util.FileUtils;
import app.download.DownloadListener;
import app.download.Downloader;
import app.contract.RandomSound;
import app.presenter.ClockRandomPresenter;
import app.ui.ConfirmDialog;
import app.util.AlarmScheduler;
import app.util.ThreadPool;
import app.util2.ClockLogger;
import app.util2.IntentUtils;
import app.util2.JsonUtil;
import app.util2.LogUtils;
import app.util2.MiscHelper;
import app.util2.PrefsUtils;
import app.util2.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmClockListFragment extends MvpFragment<ClockRandomPresenter> implements RandomSound.View2, AlarmClockAdapter.OnSwitchClickListener {
    /**
     * These three view fields are filled by AlarmClockListFragment_ViewBinding and set back to
     * null by its unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.layout_norecord)
    public LinearLayout layout_norecord;

    /**
     * The adapter gets this same list instance, so every change here must be followed by
     * adapter.notifyDataChanged. After a non-empty load the list ends with one extra blank
     * DataBean after the server's clocks.
     */
    public List<ClockResponse.DataBean> clockList = new ArrayList<>();
    public AlarmClockAdapter adapter;
    /**
     * Holds the handle passed to the refresh listener; it is only read while refreshing is true,
     * which the listener sets together with this field.
     */
    public RefreshLayout refreshDelegate; // 刷新代理
    public boolean refreshing = false;
    /**
     * A time string in TimeUtils.DATE_FORMAT, read from the "client.config.effectivetime"
     * preference and replaced whenever a non-empty random-sound response arrives.
     */
    public String effectiveTime; // 有效时间

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_alarm_clock_list;
    }

    @Override
    public void initializationLayout() {
        // 之前的有效时间
        effectiveTime = (String) PrefsUtils.getPreference("client.config.effectivetime", "");
        // The refresh layout and adapter are set up before the EventBus registration, because an
        // event handler calls the presenter and onClock touches the adapter.
        initRefreshLayout();
        attachPresenter();
        // The isRegistered check stops a second register call from throwing if this method runs
        // again while the fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MiscHelper.showTipDialog(activity, "缓存有效时间:" + effectiveTime + "\n当前时间:" + TimeUtils.getCurrentTime(TimeUtils.DATE_FORMAT) + "\n比较值(-1表示有效时间小于当前时间):" + TimeUtils.compareTimes(effectiveTime, TimeUtils.getCurrentTime(TimeUtils.DATE_FORMAT), TimeUtils.DATE_FORMAT));
        // Reloads when no time is cached or when compareTimes gives anything but 1. The tip dialog
        // above labels -1 as a cached time earlier than now, and that case also reloads.
        if (TextUtils.isEmpty(effectiveTime) || TimeUtils.compareTimes(effectiveTime, TimeUtils.getCurrentTime(TimeUtils.DATE_FORMAT), TimeUtils.DATE_FORMAT) != 1) {
            // Runs on a pool thread. reloadData is called there only after the random rows and the
            // ringtone folder are deleted, so the new requests start from an empty cache.
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // 清空随机铃声，并重新加载
                    RingtoneManager2.getInstance().deleteRandom();
                    // 清空文件夹
                    ClockLogger.deleteDirectory(new File(StoragePaths.RANDOM_RINGTONE_DIR));
                    reloadData();
                }
            });
        }
    }

    /**
     * Passes the page type straight to requestRandomCancel; reloadData calls it with both 1 and 2.
     */
    private void requestPage(int type) {
        presenter.requestRandomCancel(type);
    }

    @Override
    public void initializationData() {
        // The first load uses 1, so its result takes the scheduleClocks path in onClock rather
        // than the field-by-field comparison in syncClocks.
        presenter.requestRandomClock(1);
    }

    private void reloadData() {
        requestPage(1);
        requestPage(2);
    }

    @Override
    public ClockRandomPresenter createPresenter() {
        return new ClockRandomPresenter();
    }

    /**
     * Sets up the list, not the presenter. It builds a vertical layout manager and an adapter over
     * clockList, and registers this fragment so switch taps reach onSwitchClick.
     */
    public void attachPresenter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // 初始化Adapter
        adapter = new AlarmClockAdapter(activity, clockList);
        adapter.setOnSwitchClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshDelegate) {
                // The handle and flag are stored so that onClock, which gets no reference to the
                // layout, can end the refresh animation.
                AlarmClockListFragment.this.refreshDelegate = refreshDelegate;
                refreshing = true;
                // Refreshing uses 2, so onClock sends the result to syncClocks, which rewrites
                // only the clocks that changed.
                presenter.requestRandomClock(2);
            }

        });
        // 加载更多禁用
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onSwitchClick(int id, ClockResponse.DataBean dataBean) {
        showLoading();
        // Sends the opposite of the current status: 1 becomes 0 and any other value becomes 1. The
        // loading indicator is hidden again in onClockItem, and the adapter's id is passed along
        // for its refreshItem call.
        presenter.requestRandomSound(dataBean.getId(), dataBean.getStatus() == 1 ? 0 : 1, id);
    }

    @OnClick(R.id.image_add_clock)
    public void clickAddClock(View view) {
        IntentUtils.startActivity(activity, AlarmClockAddActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initializationLayout so the bus keeps no reference to a
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // 闹钟更新后重新加载，类型1、2时弹出闹钟不响的提示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateClockEvent event) {
        if (event != null) {
            // Every non-null event triggers a refresh through the syncClocks path; only event
            // types 1 and 2 also show the help dialog.
            presenter.requestRandomClock(2);
            if (event.getType() == 1 || event.getType() == 2) {
                new ConfirmDialog(activity, R.style.dialog,
                        "1.手机权限未设置开启（务必设置）\n2.关机、静音（闹钟铃音被调至最小）或插入耳机无法外放\n3.闹钟被系统或其他安全软件误清理\n4.手机重启后，软件无法自动启动",
                        new ConfirmDialog.DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Confirming opens the system settings screen, and the dialog is dismissed
                        // whichever button was pressed.
                        if (confirm) {
                            IntentUtils.startActivity(activity, SystemSettingActivity.class);
                        }
                        dialog.dismiss();
                    }
                }).setTitle("闹钟不响怎么办?").setNegativeButton("关闭")
                        .setPositiveButton("设置权限").show();
            }
        }
    }

    @Override
    public void onClock(boolean success, ClockResponse data, String msg, int flag) {
        // The loading indicator and refresh animation end before success is checked, so a failed
        // request also stops them. A failure leaves the list as it was and shows no message.
        hideLoading();
        // 关闭刷新动画
        if (refreshing) {
            refreshDelegate.finishRefresh();
            refreshing = false;
        }
        // 处理返回结果
        if (success) {
            // Only a non-empty response replaces the list. An empty one clears it and shows the
            // no-record view.
            if (!data.getData().isEmpty()) {
                layout_norecord.setVisibility(View.GONE);
                clockList.clear();
                clockList.addAll(data.getData());
                // One blank DataBean is appended after the server items. For example, three clocks
                // from the server give four list items.
                clockList.add(new ClockResponse.DataBean());
                adapter.notifyDataChanged();
                // Only flag 1 schedules every clock directly; any other flag takes the comparing
                // path in syncClocks.
                if (flag == 1) {
                    // 同步设置本地设定
                    scheduleClocks(data);
                } else {
                    // 同步云端设定
                    syncClocks(data);
                }
            } else {
                clockList.clear();
                adapter.notifyDataChanged();
                layout_norecord.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClockItem(boolean success, ClockResponse.DataBean data, String msg, int id) {
        hideLoading();
        // 处理返回结果
        if (success) {
            // The adapter item is refreshed even when no matching local clock exists; in that case
            // nothing else changes.
            adapter.refreshItem(id, "isOpen");
            // 同步闹钟开关
            AlarmClockTable clockTable = AlarmClockManager.getInstance().loadById(data.getId());
            // This runs on the callback's thread, not the pool. The wake-clock record with the
            // same id is deleted before the open state is written back and the alarm is scheduled
            // or cancelled.
            if (clockTable != null) {
                // 删除对应的唤醒闹钟记录
                WakeClockManager.getInstance().deleteById(clockTable.getId());
                // 回写闹钟开关
                clockTable.setOpen(data.getStatus() == 1 ? true : false);
                AlarmClockManager.getInstance().insertAlarm(clockTable);
                // 设置或取消闹钟
                if (clockTable.isOpen()) {
                    AlarmScheduler.schedule(clockTable, activity);
                } else {
                    AlarmScheduler.cancel(clockTable, activity);
                }
            }
        } else {
            // Only a failed toggle shows the server message; a successful one updates silently.
            ToastUtils.show(msg);
        }
    }

    // 随机铃声接口回调
    @Override
    public void onRandomSound(boolean success, RandomSoundResponse data, String msg) {
        if (success) {
            // The whole response is logged as JSON before the empty check, so empty responses are
            // logged too.
            ClockLogger.logEvent(MyApplication.isDebug(), new String[]{StoragePaths.LOG_DIR, "随机铃声" + System.currentTimeMillis(), JsonUtil.toJson(data, false)});
            // An empty response leaves the effective time unchanged, so the next layout setup
            // clears and requests random ringtones again.
            if (!data.getData().isEmpty()) {
                // 随机闹钟有效时间
                effectiveTime = TimeUtils.addTimeOffset(TimeUtils.DATE_FORMAT, 5, 1);
                // The new time is saved before the rows are stored. A later failed download
                // deletes its row but does not undo this time.
                PrefsUtils.putPreference("client.config.effectivetime", effectiveTime);
                // 存在随机铃声，存入本地数据库
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Each ringtone is inserted and its download started one after another on
                        // the same pool thread.
                        for (RandomSoundResponse.DataBean dataBean : data.getData()) {
                            storeRandomSound(dataBean);
                        }
                    }
                });
            }
        }
    }

    // 同步设置本地设定
    private void scheduleClocks(ClockResponse data) {
        if (data.getData().isEmpty()) return;
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                for (ClockResponse.DataBean dataBean : data.getData()) {
                    // 根据闹钟ID查询闹钟，存在则更新闹钟时间，不存在则新建闹钟
                    AlarmClockTable clockTable = AlarmClockManager.getInstance().loadById(dataBean.getId());
                    // A clock missing locally is saved as open only when its status is 1, and that
                    // call also schedules it.
                    if (clockTable == null) {
                        // 本地数据库不存在
                        saveClock(dataBean, dataBean.getStatus() == 1 ? true : false);
                    } else {
                        // 本地数据库存在
                        if (dataBean.getStatus() == 1) {
                            // An existing clock that is on is saved and scheduled again from the
                            // server values without a cancel first; one that is off is cancelled
                            // with its old row, then saved closed.
                            saveClock(dataBean, true);
                        } else {
                            AlarmScheduler.cancel(clockTable, activity);
                            saveClock(dataBean, false);
                        }
                    }
                }
            }
        });
    }

    // 同步云端设定
    private void syncClocks(ClockResponse data) {
        if (data.getData().isEmpty()) return;
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                for (ClockResponse.DataBean dataBean : data.getData()) {
                    // 根据闹钟ID查询闹钟，存在则更新闹钟时间，不存在则新建闹钟
                    AlarmClockTable clockTable = AlarmClockManager.getInstance().loadById(dataBean.getId());
                    // New clocks are handled as in scheduleClocks. Existing open clocks go through
                    // the checks below, and the first difference found decides the write, so at
                    // most one save is made per clock.
                    if (clockTable == null) {
                        // 本地数据库不存在
                        saveClock(dataBean, dataBean.getStatus() == 1 ? true : false);
                    } else {
                        // 本地数据库存在
                        if (dataBean.getStatus() == 1) {
                            // A locally closed clock that the server has on is reopened and
                            // scheduled without comparing any fields.
                            if (!clockTable.isOpen()) {
                                saveClock(dataBean, true);
                                continue;
                            }
                            try {
                                String[] clock_time = dataBean.getClock_time().split(":");
                                int hour = Integer.parseInt(clock_time[0]);
                                int minute = Integer.parseInt(clock_time[1]);
                                // A time change cancels the old alarm before saving the new one.
                                // For example, server "07:30" against local 7:15 cancels the 7:15
                                // alarm and schedules 7:30.
                                if (clockTable.getHour() != hour || clockTable.getMinute() != minute) {
                                    AlarmScheduler.cancel(clockTable, activity);
                                    saveClock(dataBean, true);
                                    continue;
                                }
                                // A change in the repeat string also cancels and reschedules,
                                // because the repeat days are rebuilt from it.
                                if (!dataBean.getRepeat_con().equals(clockTable.getReportTitle())) {
                                    AlarmScheduler.cancel(clockTable, activity);
                                    saveClock(dataBean, true);
                                    continue;
                                }
                                // Changes in sound type, shake or name save the row without a
                                // schedule call. The stored open flag still follows the status,
                                // which is 1 here.
                                if (dataBean.getSound_type() != (clockTable.getSoundType())) {
                                    saveClock(dataBean, false);
                                    continue;
                                }
                                if (dataBean.getShake() != (clockTable.getRepeat())) {
                                    saveClock(dataBean, false);
                                    continue;
                                }
                                if (!dataBean.getClock_name().equals(clockTable.getRemark())) {
                                    saveClock(dataBean, false);
                                    continue;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A clock the server has turned off is cancelled with its old row and
                            // saved closed, whatever its local state was.
                            AlarmScheduler.cancel(clockTable, activity);
                            saveClock(dataBean, false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds a fresh row under the server's id and replaces the stored fields with server values.
     * The stored open flag always comes from status == 1; isOpen only decides whether schedule is
     * called, and that call happens before the insert.
     */
    private void saveClock(ClockResponse.DataBean dataBean, boolean isOpen) {
        AlarmClockTable clockTable = new AlarmClockTable();
        clockTable.setId(Long.valueOf(dataBean.getId()));
        try {
            String[] clock_time = dataBean.getClock_time().split(":");
            clockTable.setHour(Integer.parseInt(clock_time[0]));
            clockTable.setMinute(Integer.parseInt(clock_time[1]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        clockTable.setOpen(dataBean.getStatus() == 1 ? true : false);
        // 设置自定义铃声
        if (dataBean.getSound_type() == 1 || dataBean.getSound_type() == 2) {
            clockTable.setMusic(dataBean.getSound_url());
            clockTable.setMusicName(dataBean.getSound_name());
            clockTable.setMusicId((long) dataBean.getSound_id());
            clockTable.setMusicAvatar(dataBean.getSound_image());
            saveSoundIfMissing(dataBean.getSound_id(), dataBean.getSound_url(), dataBean.getSound_name(), dataBean.getSound_image());
        }
        clockTable.setInterval(10);
        clockTable.setType(1);
        clockTable.setRemark(dataBean.getClock_name());
        // May store null for a one-time clock; parseRepeatDays is called outside the try block, so
        // its exceptions leave saveClock.
        clockTable.setReports(parseRepeatDays(dataBean));
        clockTable.setReportTitle(dataBean.getRepeat_con());
        clockTable.setSoundType(dataBean.getSound_type());
        clockTable.setRepeat(dataBean.getShake());
        if (isOpen) {
            AlarmScheduler.schedule(clockTable, activity);
        }
        LogUtils.logError("clockTable===========>" + clockTable.toString());
        // 存入本地数据库
        AlarmClockManager.getInstance().insertAlarm(clockTable);
    }

    /**
     * Turns the repeat string into sorted day numbers, with "7" mapped to 0. "onetime" returns
     * null, and "workday" and "everyday" both give 0 to 6.
     */
    private List<Integer> parseRepeatDays(ClockResponse.DataBean dataBean) {
        List<Integer> reportList = new ArrayList<>();
        if (dataBean.getRepeat_con().equals("onetime")) {
            return null;
        } else if (dataBean.getRepeat_con().equals("workday")) {
            for (int i = 0; i < 7; i++) {
                reportList.add(i);
            }
        } else if (dataBean.getRepeat_con().equals("onetofive")) {
            for (int i = 1; i < 6; i++) {
                reportList.add(i);
            }
        } else if (dataBean.getRepeat_con().equals("everyday")) {
            for (int i = 0; i < 7; i++) {
                reportList.add(i);
            }
        } else {
            // Any other string has every "w" removed and is split on commas. For example,
            // "w1,w3,w7" becomes 1, 3, 0, then sorts to [0, 1, 3]. An empty string gives an empty
            // list, and a non-numeric piece throws NumberFormatException to the caller.
            if (!TextUtils.isEmpty(dataBean.getRepeat_con())) {
                String re_con= dataBean.getRepeat_con().replace("w","");
                String array[] = re_con.split(",");
                for (int i = 0; i < array.length; i++) {
                    if(array[i].equals("7")){
                        reportList.add(0);
                    } else {
                        reportList.add(Integer.parseInt(array[i]));
                    }
                }
            }
        }
        Collections.sort(reportList);
        LogUtils.logError("reportList =================>" + reportList);
        return reportList;
    }

    // 根据铃声ID查询本地铃声，不存在则新增并下载到本地，本地文件缺失则重新下载
    private void saveSoundIfMissing(long sound_id, String sound_url, String sound_name, String sound_image) {
        RingtoneTable ringtoneTable = RingtoneManager2.getInstance().loadById(sound_id);
        // A new ringtone row is stored as non-random with no local path, then downloaded. An
        // existing row keeps its stored details and is only re-downloaded when its file is missing
        // and it has a sound URL.
        if (ringtoneTable == null) {
            // 本地数据库不存在
            RingtoneTable table = new RingtoneTable();
            table.setId(sound_id);
            table.setSoundUrl(sound_url);
            table.setSoundName(sound_name);
            table.setImage(sound_image);
            table.setRandom(false);
            RingtoneManager2.getInstance().insertRingtone(table);
            // 下载铃声到本地
            downloadSound(sound_id, false);
        } else {
            // 本地数据库存在但本地铃声文件缺失，重新下载铃声到本地
            if (TextUtils.isEmpty(ringtoneTable.getLocalUrl()) || !FileUtils.isFileExists(ringtoneTable.getLocalUrl())) {
                if (!TextUtils.isEmpty(ringtoneTable.getSoundUrl())) {
                    downloadSound(ringtoneTable.getId(), false);
                }
            }
        }
    }

    /**
     * 下载铃声
     */
    private void downloadMissingSounds(List<RingtoneTable> clockModels) {
        // Each row whose local path is empty or names no existing file, and which has a sound URL,
        // is downloaded as a random ringtone.
        for (RingtoneTable ringtoneTable : clockModels) {
            if (TextUtils.isEmpty(ringtoneTable.getLocalUrl()) || !FileUtils.isFileExists(ringtoneTable.getLocalUrl())) {
                if (!TextUtils.isEmpty(ringtoneTable.getSoundUrl())) {
                    downloadSound(ringtoneTable.getId(), true);
                }
            }
        }
    }


    /**
     * Called on a pool thread for each random ringtone. The row is inserted first because
     * downloadSound reloads it by id and does nothing if the row is absent.
     */
    private void storeRandomSound(RandomSoundResponse.DataBean dataBean) {
        // 新增一条铃声数据到本地数据库
        RingtoneTable ringtoneTable = new RingtoneTable();
        ringtoneTable.setId(Long.valueOf(dataBean.getId()));
        ringtoneTable.setSoundUrl(dataBean.getSound_url());
        ringtoneTable.setSoundName(dataBean.getSound_name());
        ringtoneTable.setImage(dataBean.getImage());
        ringtoneTable.setSex(dataBean.getSex());
        ringtoneTable.setUserid(dataBean.getUser_id());
        ringtoneTable.setNickname(dataBean.getNickname());
        ringtoneTable.setRandom(true);
        // 存入本地数据库
        RingtoneManager2.getInstance().insertRingtone(ringtoneTable);
        // 下载铃声到本地
        downloadSound(ringtoneTable.getId(), true);
    }


    /**
     * 下载铃声到本地，失败则删除对应记录
     */
    private void downloadSound(long id, boolean isRandom) {
        // The download always starts from the stored row, not the caller's values. It returns
        // without a download when the row is gone or its local path points to an existing file.
        RingtoneTable table2 = RingtoneManager2.getInstance().loadById(id);
        if (table2 == null) return;
        if (!TextUtils.isEmpty(table2.getLocalUrl()) && FileUtils.isFileExists(table2.getLocalUrl())) return; // 本地已下载过
        final RingtoneTable ringtoneTable = table2;
        // The success and failure callbacks act on the row loaded above. Success stores the local
        // path in it and inserts it again; failure deletes the row by id, so the next
        // saveSoundIfMissing for that id recreates it and tries again.
        Downloader.downloadWithXUtils(ringtoneTable.getSoundUrl(), isRandom, new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(String localUrl) {
                // 下载成功
                ringtoneTable.setLocalUrl(localUrl);
                RingtoneManager2.getInstance().insertRingtone(ringtoneTable);
                ClockLogger.logEvent(MyApplication.isDebug(), new String[]{StoragePaths.LOG_DIR, "onComplete_" + System.currentTimeMillis(), ""});
            }

            @Override
            public void onFailure(String errorInfo) {
                // 下载失败
                RingtoneManager2.getInstance().deleteById(ringtoneTable.getId());
                ClockLogger.logEvent(MyApplication.isDebug(), new String[]{StoragePaths.LOG_DIR, "铃声下载错误_" + System.currentTimeMillis(), errorInfo});
            }
        });
    }
}
