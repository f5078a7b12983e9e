/*
 * Turns any broadcast it receives into a start of DaemonServiceSecond, which inherits the start
 * handling of DaemonServiceFirst.
 */
package com.ijoysoft.push.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A nudge from the partner process: starts this process's own service.
 */
public class DaemonReceiverSecond extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, DaemonServiceSecond.class));
    }

}
