/*
 * A started service that refuses binding and passes every start command on to Daemon's checkAlive.
 */
package com.ijoysoft.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.push.daemon.Daemon;

/**
 * The service of the daemon process that Daemon names com.ijoysoft.push:daemon1; running it
 * keeps that process alive, and each start renews the reminder's wake-up if none is pending.
 */
public class DaemonServiceFirst extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Daemon.getInstance().checkAlive(this);
        // START_STICKY asks the system to recreate the service after its process is killed and to
        // call onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
