package org.cocos2dx.lua;

import android.app.Application;

import ads.R;
import app.push.daemon.Daemon;
import app.push.daemon.PushConfig;

/**
 * Runs in every process of the app, the daemon processes too: sets the push reminders going.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Daemon.getInstance().initialize(this, new PushConfig()
                .setTitleRes(R.string.app_name)
                .setTextResIds(new int[]{R.string.s1, R.string.s2, R.string.s3})
                .setIconRes(R.drawable.icon)
                .setDaemonEnabled(true));
    }
}
