/*
 * Application-wide activity callback that forwards only resumes to its Daemon, passing the resumed
 * activity. It takes effect once registered with Application.registerActivityLifecycleCallbacks,
 * and every other callback does nothing.
 */
package app.push.daemon;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * An activity coming to the front wakes the daemon, which restarts the reminder interval.
 */
class DaemonLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private final Daemon daemon;

    DaemonLifecycleCallbacks(Daemon daemon) {
        this.daemon = daemon;
    }

    /**
     * Fires on every resume, including returns from another screen of the app or from the home
     * screen, so wakeUp may run many times per session.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        daemon.wakeUp(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

}
