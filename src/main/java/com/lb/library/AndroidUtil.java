/*
 * Closes every activity the tracker lists, and then the given one, which may be null or may not be
 * tracked.
 */
package com.lb.library;

import android.app.Activity;

public class AndroidUtil {
    /**
     * Finishes the given activity and every live activity that ActivityTracker holds.
     */
    public static void end(Activity activity) {
        for (Activity live : ActivityTracker.getInstance().getActivities()) {
            live.finish();
        }
        if (activity != null)
            activity.finish();
    }
}
