/*
 * Schedules one fixed-id job whose only condition is a minimum latency, so it runs some time after
 * the delay, not exactly at it. Scheduling again with JOB_ID replaces the pending job.
 */
package app.push.daemon.strategy;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import app.push.daemon.PushConfig;

/**
 * API 21 to 23: a JobScheduler job to DaemonJobService when the interval is due.
 */
public class LollipopDaemonStrategy extends DaemonStrategy {

    /**
     * Package-visible so NougatDaemonStrategy can look the job up by the same id.
     */
    static final int JOB_ID = 963852;

    @Override
    public void schedule(Context context, PushConfig config) {
        if (config == null) {
            return;
        }
        this.context = context.getApplicationContext();
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, DaemonJobService.class))
                .setMinimumLatency(delayUntilDue(context, config))
                .build();
        jobScheduler().schedule(job);
    }

    @Override
    public boolean isScheduled() {
        if (context == null) {
            return false;
        }
        // Scans every pending job of this app in turn, because getPendingJob(int) exists only from
        // API 24.
        for (JobInfo job : jobScheduler().getAllPendingJobs()) {
            if (job.getId() == JOB_ID) {
                return true;
            }
        }
        return false;
    }

    protected JobScheduler jobScheduler() {
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

}
