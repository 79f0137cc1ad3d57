/*
 * Concrete work service whose state lives in static fields shared by all instances: workCancelled
 * answers shouldStop, and workHandle decides isWorkRunning. After cancelWork sets the flag, every
 * later start goes to startWork, which calls cancelWork again. A null workHandle counts as not
 * running, and onWorkSkipped then does nothing.
 */
package com.meltavex.tata.daemon;

import android.content.Intent;
import android.os.IBinder;

import io.reactivex.disposables.Disposable;

public class TraceServiceImpl extends AbsWorkService {

    // 是否 任务完成, 不再需要服务运行?
    public static boolean workCancelled = false;

    @Override
    public IBinder createBinder(Intent intent, Void aVoid) {
        return null;
    }

    /**
     * 返回 true 时执行 startWork 并发送取消广播
     * @return 任务是否已取消
     */
    @Override
    public Boolean shouldStop(Intent intent, int flags, int startId) {
        // 任务完成, 不再需要服务运行?
        return workCancelled;
    }

    // 取消当前任务
    @Override
    public void startWork(Intent intent, int flags, int startId) {
        cancelWork();
    }

    // 任务既未停止也未在运行时调用
    @Override
    public void onWorkSkipped(Intent intent, int flags, int startId) {
        // do nothing
    }

    // 任务是否正在运行?
    @Override
    public Boolean isWorkRunning(Intent intent, int flags, int startId) {
        // 若还在运行, 则跳过之
        return workHandle != null && !workHandle.isDisposed();
    }

    @Override
    public void dataSave(Intent intent) {
        System.out.println("保存数据到磁盘。");
    }

    public static Disposable workHandle;
    /**
     * Sets the flag before disposing, so a start that arrives at the same time sees the stop. When
     * reached through runWorkAndCancel, a second cancel broadcast follows this one.
     */
    public static void cancelWork() {
        workCancelled = true;
        if (workHandle != null) workHandle.dispose();
        sendCancelBroadcast();
    }

}
