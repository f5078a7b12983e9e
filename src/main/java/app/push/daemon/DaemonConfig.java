/*
 * Holds the process, service and receiver names of the two daemon processes. The callback is
 * always null with the one constructor shown.
 */
package app.push.daemon;

import android.content.Context;

public class DaemonConfig {

    public final ProcessInfo primaryProcess;

    public final ProcessInfo secondaryProcess;

    public final DaemonCallback callback;

    public DaemonConfig(ProcessInfo info1, ProcessInfo info2) {
        primaryProcess = info1;
        secondaryProcess = info2;
        callback = null;
    }

    public static class ProcessInfo {

        public final String serviceName;
        public final String processName;
        public final String receiverName;

        /**
         * Arguments come in the order process name, service name, receiver name, which differs
         * from the field order.
         */
        public ProcessInfo(String processName, String serviceName, String receiverName) {
            this.processName = processName;
            this.serviceName = serviceName;
            this.receiverName = receiverName;
        }

    }

    public interface DaemonCallback {

        void onStart();

        void onWake(Context context);

        void onSleep(Context context);

    }

}
