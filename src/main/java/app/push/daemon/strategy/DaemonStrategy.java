package app.push.daemon.strategy;

import android.content.Context;

import app.push.daemon.PushConfig;

/**
 * Arranges the wake-up that checks for a due reminder, the config's interval from now; the
 * wake-up calls Daemon.notifyIfDue.
 */
public abstract class DaemonStrategy {

    /**
     * The application context of the last schedule, which isScheduled asks.
     */
    protected Context context;

    /**
     * Starting over is scheduling afresh: the new wake-up replaces the pending one.
     */
    public void start(Context context, PushConfig config) {
        schedule(context, config);
    }

    public abstract void schedule(Context context, PushConfig config);

    public abstract boolean isScheduled();

}
