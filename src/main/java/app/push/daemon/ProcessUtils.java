/*
 * Looks up the current process name once by matching this pid in the running-process list, then
 * serves it from a static cache until reset clears it.
 */
package app.push.daemon;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * The name of this process, kept once found.
 */
public class ProcessUtils {

    private static String processName;

    public static String getProcessName(Context context) {
        if (processName == null) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            // getRunningAppProcesses may return null, and if no entry matches, the field stays
            // null and the next call searches again.
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == Process.myPid()) {
                        processName = info.processName;
                        break;
                    }
                }
            }
        }
        return processName;
    }

    public static void reset() {
        processName = null;
    }

}
