/*
 * Base for the per-API schedulers. Subclasses set context in schedule, so isScheduled can only be
 * true after a schedule call. They use delayUntilDue to turn the stored last opening into a
 * relative delay.
 */
package app.push.daemon.strategy;

import android.content.Context;

import app.push.daemon.PushConfig;

/**
 * Arranges the wake-up that checks for a due reminder, the config's interval after the last
 * opening that Daemon stores; the wake-up calls Daemon.notifyIfDue.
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

    /**
     * Milliseconds until the wake-up is due: the last opening plus the interval, less now, never
     * below 0. A process start thus keeps the time that was due instead of pushing it back.
     */
    protected static long delayUntilDue(Context context, PushConfig config) {
        long lastTime = context.getSharedPreferences("preference_push", Context.MODE_PRIVATE)
                .getLong("preference_key_last_time", 0);
        // Example: with the last opening at 1000, an interval of 500 and now at 1200, the delay is
        // 300. At now 2000 the sum is -500 and clamps to 0, so the wake-up fires at once. With no
        // stored time, which reads as 0, it is due immediately for any ordinary interval.
        return Math.max(0, lastTime + config.getInterval() - System.currentTimeMillis());
    }

}
