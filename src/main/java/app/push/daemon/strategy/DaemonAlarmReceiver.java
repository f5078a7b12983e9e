/*
 * Receives the one-shot alarm set by LegacyDaemonStrategy. That alarm is spent once it fires, so
 * the second call is the only thing here that arranges a later wake-up.
 */
package app.push.daemon.strategy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.push.daemon.Daemon;

/**
 * The scheduled wake-up before API 21: shows the reminder when due, then schedules the next.
 */
public class DaemonAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Daemon.getInstance().notifyIfDue(context);
        Daemon.getInstance().scheduleNotification(context);
    }

}
