package com.lb.library;

import android.app.Activity;

public class AndroidUtil {
    /**
     * Finishes the given activity and every live activity that c_2 holds.
     */
    public static void end(Activity activity) {
        for (Activity live : c_2.a().getActivities()) {
            live.finish();
        }
        if (activity != null)
            activity.finish();
    }
}
