/*
 * A process-wide singleton that follows one application's activity lifecycle callbacks and keeps
 * the activities that have been created and not yet destroyed. Readers get copies, and register
 * must run before activities appear, or they are never listed.
 */
package com.lb.library;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the application and the activities that are alive in it, from the moment
 * register(Application) registers it.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final ActivityTracker instance = new ActivityTracker();
    /**
     * Kept in creation order: onActivityCreated adds an activity and onActivityDestroyed removes
     * it, so an activity created before register is never listed.
     */
    private final List<Activity> activities = new ArrayList<>();
    private Application application;

    public static ActivityTracker getInstance() {
        return instance;
    }

    /**
     * A second call with the same application does nothing; another application replaces it.
     */
    public void register(Application application) {
        // Identity check, because registering the same callbacks twice would add every activity
        // twice.
        if (this.application == application)
            return;
        if (this.application != null)
            this.application.unregisterActivityLifecycleCallbacks(this);
        // Activities of the replaced application are dropped, so the list holds only those created
        // under the current one.
        activities.clear();
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application getApplication() {
        return application;
    }

    public List<Activity> getActivities() {
        // A copy, so callers can iterate over it while lifecycle callbacks change the live list.
        return new ArrayList<>(activities);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
}
