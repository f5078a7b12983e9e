/*
 * Uses AlarmManager with a broadcast PendingIntent. schedule and isScheduled build the same intent
 * with request code 0 and the ONE_SHOT flag, so both refer to the same PendingIntent.
 */
package app.push.daemon.strategy;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.push.daemon.PushConfig;

/**
 * Before API 21: a one-shot alarm to DaemonAlarmReceiver, which is pending until it has fired.
 */
public class LegacyDaemonStrategy extends DaemonStrategy {

    @Override
    public void schedule(Context context, PushConfig config) {
        if (config == null) {
            return;
        }
        this.context = context.getApplicationContext();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // set with a matching PendingIntent replaces any earlier alarm, and RTC_WAKEUP counts in
        // wall-clock time and wakes the device.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayUntilDue(context, config),
                wakeUpIntent(this.context, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    @Override
    public boolean isScheduled() {
        // FLAG_NO_CREATE returns null instead of creating an intent, so null means no alarm was
        // set or it already fired and the one-shot intent was cancelled.
        return context != null && wakeUpIntent(context, PendingIntent.FLAG_NO_CREATE) != null;
    }

    private static PendingIntent wakeUpIntent(Context context, int flags) {
        return PendingIntent.getBroadcast(context, 0, new Intent(context, DaemonAlarmReceiver.class),
                flags | PendingIntent.FLAG_ONE_SHOT);
    }

}
