/*
 * Job target of LollipopDaemonStrategy and NougatDaemonStrategy, doing all its work on the main
 * thread within onStartJob.
 */
package app.push.daemon.strategy;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.push.daemon.Daemon;

/**
 * The scheduled wake-up from API 21 on: shows the reminder when due, then schedules the next.
 */
public class DaemonJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        Daemon.getInstance().notifyIfDue(this);
        Daemon.getInstance().scheduleNotification(this);
        // Returning false tells JobScheduler the work finished synchronously, so no wake lock is
        // held after the return.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

}
