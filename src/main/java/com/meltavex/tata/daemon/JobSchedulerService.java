/*
 * Job callback that asks DaemonManager to keep the work service alive once DaemonManager has
 * started; both callbacks return false, so each job ends at once and is not rescheduled when
 * stopped.
 */
package com.meltavex.tata.daemon;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;

import app.daemon.DaemonManager;

@TargetApi(21)
public class JobSchedulerService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        if (!DaemonManager.started) return false;
        DaemonManager.keepAlive(DaemonManager.workServiceClass);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
