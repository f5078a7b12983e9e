/*
 * Overrides only isScheduled. The context check short-circuits before jobScheduler(), which would
 * fail on a null context.
 */
package app.push.daemon.strategy;

/**
 * API 24 and up: as from 21, but the pending job is looked up by its id.
 */
public class NougatDaemonStrategy extends LollipopDaemonStrategy {

    @Override
    public boolean isScheduled() {
        return context != null && jobScheduler().getPendingJob(JOB_ID) != null;
    }

}
