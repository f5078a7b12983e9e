/*
 * Single-method task that runs with a context.
 */
package app.push.daemon;

import android.content.Context;

public interface DaemonTask {

    void run(Context context);

}
