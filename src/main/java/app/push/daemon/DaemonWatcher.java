/*
 * Decides, from the name of the current process, which process-start hook of the daemon process
 * strategy to call: primary daemon, secondary daemon, or the app's main process. It does nothing
 * when the daemon preference is off or no config was given.
 */
package app.push.daemon;

import android.content.Context;
import android.content.SharedPreferences;

import com.ijoysoft.push.strategy.DaemonProcessStrategy;

public class DaemonWatcher implements DaemonTask {

    private DaemonConfig config;

    public DaemonWatcher(DaemonConfig config) {
        this.config = config;
    }

    private void startDaemonIfNeeded(Context context) {
        // The preference_key_daemon flag defaults to true, so the watcher acts unless false has
        // been stored.
        if (!isDaemonEnabled(context) || config == null) {
            return;
        }
        String pn = ProcessUtils.getProcessName(context);
        String processFamily = context.getPackageName();
        if (pn == null) {
            return;
        }
        // Prefix checks go from the daemon names to the package name. A process that matches
        // neither daemon name but starts with the package name counts as the main process. A name
        // that matches nothing gets no hook.
        if (pn.startsWith(config.primaryProcess.processName)) {
            DaemonProcessStrategy.Provider.get().onPrimaryProcessCreate(context, config);
        } else if (pn.startsWith(config.secondaryProcess.processName)) {
            DaemonProcessStrategy.Provider.get().onSecondaryProcessCreate(context, config);
        } else if (pn.startsWith(processFamily)) {
            DaemonProcessStrategy.Provider.get().onMainProcessCreate(context);
        }
        // Runs on every path that got a process name, including when no prefix matched.
        ProcessUtils.reset();
    }

    private boolean isDaemonEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("preference_push", Context.MODE_PRIVATE);
        return preferences.getBoolean("preference_key_daemon", true);
    }

    @Override
    public void run(Context context) {
        startDaemonIfNeeded(context);
    }

}
