/*
 * Static logging for the ads package. One shared level filters every call, so a setLevel call
 * anywhere changes filtering everywhere. Calls without a tag use AdLog. Level 1, the default,
 * passes all four kinds, and 5 or more silences even errors.
 */
package ads;

import android.util.Log;

/**
 * Log of the ads package. Each kind has a rank (log 1, info 2, warn 3, error 4); a message whose
 * rank is below the level set through setLevel is dropped, the rest go to android.util.Log.
 */
public class AdLog {
    private static final String TAG = "AdLog";
    private static int level = 1;

    /**
     * There is no range check, so 0 or a negative value passes everything, as 1 does.
     */
    public static void setLevel(int level) {
        AdLog.level = level;
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (level <= 1) Log.d(tag, msg);
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (level <= 2) Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (level <= 3) Log.w(tag, msg);
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        if (level <= 4) Log.e(tag, msg);
    }
}
