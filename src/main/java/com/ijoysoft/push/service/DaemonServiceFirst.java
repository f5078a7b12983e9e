package com.ijoysoft.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service of the daemon process that Daemon names com.ijoysoft.push:daemon1; running it
 * keeps that process alive.
 */
public class DaemonServiceFirst extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
