/*
 * The creation hook of each daemon process makes it start its partner's service and send its
 * partner's receiver a broadcast, naming both by class from DaemonConfig. Provider holds the one
 * shared instance.
 */
package com.ijoysoft.push.strategy;

import android.content.Context;
import android.content.Intent;

import app.push.daemon.DaemonConfig;

/**
 * What each process does for the daemon pair: a daemon process keeps its partner running by
 * starting the partner's service and nudging the partner's receiver.
 */
public class DaemonProcessStrategy {

    public static class Provider {
        private static final DaemonProcessStrategy instance = new DaemonProcessStrategy();

        public static DaemonProcessStrategy get() {
            return instance;
        }
    }

    public void onPrimaryProcessCreate(Context context, DaemonConfig config) {
        keepAlive(context, config.secondaryProcess);
    }

    public void onSecondaryProcessCreate(Context context, DaemonConfig config) {
        keepAlive(context, config.primaryProcess);
    }

    /**
     * The main process needs nothing here: Daemon.initialize starts the first daemon service.
     */
    public void onMainProcessCreate(Context context) {
    }

    private void keepAlive(Context context, DaemonConfig.ProcessInfo partner) {
        // setClassName with the context's package makes both intents explicit to this app, and
        // either one brings up the partner's process if it is not running.
        context.startService(new Intent().setClassName(context, partner.serviceName));
        context.sendBroadcast(new Intent().setClassName(context, partner.receiverName));
    }

}
