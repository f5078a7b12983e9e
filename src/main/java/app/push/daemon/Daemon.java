/*
 * Process-wide singleton that sets up periodic push notifications. It picks a scheduling strategy
 * by Android version, registers activity lifecycle callbacks, optionally starts the daemon watcher
 * and the first daemon service, then asks the strategy to schedule. The time of the last
 * notification is kept in the preference_push preferences. notifyIfDue shows a notification only
 * when the configured interval has passed since then. initialize must come first: before it,
 * config is null, notifyIfDue does nothing and scheduling hands the strategy a null config.
 */
package app.push.daemon;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.ijoysoft.push.service.DaemonReceiverFirst;
import com.ijoysoft.push.service.DaemonReceiverSecond;
import com.ijoysoft.push.service.DaemonServiceFirst;
import com.ijoysoft.push.service.DaemonServiceSecond;

import app.push.daemon.strategy.DaemonStrategy;
import app.push.daemon.strategy.LegacyDaemonStrategy;
import app.push.daemon.strategy.LollipopDaemonStrategy;
import app.push.daemon.strategy.NougatDaemonStrategy;

public class Daemon {

    private final DaemonStrategy strategy;

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    private boolean initialized = false;

    private PushConfig config;

    /**
     * The strategy is fixed for the life of the singleton: one for N and above, one for Lollipop
     * and above, and one for older versions.
     */
    private Daemon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            strategy = new NougatDaemonStrategy();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            strategy = new LollipopDaemonStrategy();
        } else {
            strategy = new LegacyDaemonStrategy();
        }
        lifecycleCallbacks = new DaemonLifecycleCallbacks(this);
    }

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile Daemon instance;

    public static Daemon getInstance() {
        if (instance == null) {
            synchronized (Daemon.class) {
                if (instance == null) {
                    instance = new Daemon();
                }
            }
        }
        return instance;
    }

    /**
     * 设置守护服务的进程名，接收器、服务类名
     *
     * @return config
     */
    private DaemonConfig buildServiceInfos() {
        DaemonConfig.ProcessInfo processInfo1 = new DaemonConfig.ProcessInfo("com.ijoysoft.push:daemon1", DaemonServiceFirst.class.getCanonicalName(), DaemonReceiverFirst.class.getCanonicalName());
        DaemonConfig.ProcessInfo processInfo2 = new DaemonConfig.ProcessInfo("com.ijoysoft.push:daemon2", DaemonServiceSecond.class.getCanonicalName(), DaemonReceiverSecond.class.getCanonicalName());
        return new DaemonConfig(processInfo1, processInfo2);
    }

    private void startAndRecord(Context context) {
        strategy.start(context, config);
        recordLastTime(context);
    }

    /**
     * Compares now with the stored time. With the default one-day interval, a stored time 25 hours
     * ago gives true and moves the stored time to now, so a second call right after gives false.
     * Writing the time here marks the notification as sent before it is shown.
     */
    private boolean shouldNotifyNow(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("preference_push", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        boolean should = now - preferences.getLong("preference_key_last_time", 0) >= config.getInterval();
        if (should) {
            preferences.edit().putLong("preference_key_last_time", now).apply();
        }
        return should;
    }

    /**
     * Starts the strategy and records the current time before rescheduling, so the next due check
     * counts from this wake-up.
     */
    final void wakeUp(Context context) {
        startAndRecord(context);
        scheduleNotification(context);
    }

    private void recordLastTime(Context context) {
        context.getSharedPreferences("preference_push", Context.MODE_PRIVATE).edit().putLong("preference_key_last_time", System.currentTimeMillis()).apply();
    }

    /**
     * Marks the daemon initialized even when config is null, in which case nothing else is set up.
     */
    public void initialize(Application context, PushConfig config) {
        initialized = true;
        if (config == null) {
            return;
        }
        // A zero or negative interval becomes one day in milliseconds.
        if (config.getInterval() <= 0) {
            config.setInterval(24 * 60 * 60 * 1000);
        }
        context.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        SharedPreferences sharedPreferences = context.getSharedPreferences("preference_push", Context.MODE_PRIVATE);
        long lastTime = sharedPreferences.getLong("preference_key_last_time", 0);
        // On first run the stored time is set to now, so the first notification waits a full
        // interval instead of firing at once.
        if (lastTime == 0) {
            sharedPreferences.edit().putLong("preference_key_last_time", System.currentTimeMillis()).apply();
        }
        // Config is stored before the daemon parts and scheduling, so the strategy and later due
        // checks see it.
        this.config = config;

        if (config.isDaemonEnabled()) {
            DaemonWatcher watcher = new DaemonWatcher(buildServiceInfos());
            watcher.run(context);
            context.startService(new Intent(context, DaemonServiceFirst.class));
        }
        strategy.schedule(context, this.config);
    }

    /**
     * Reschedules only when the strategy reports that nothing is scheduled.
     */
    public void checkAlive(Context context) {
        if (!strategy.isScheduled()) {
            scheduleNotification(context);
        }
    }

    public void notifyIfDue(Context context) {
        if (config == null) {
            return;
        }
        if (!shouldNotifyNow(context)) {
            return;
        }
        // Without a configured notifier, a new DefaultNotifier is created on each call.
        Notifier notifier = config.getNotifier();
        if (notifier == null) {
            notifier = new DefaultNotifier();
        }
        notifier.showNotification(context, config);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void scheduleNotification(Context context) {
        strategy.schedule(context, config);
    }

}
