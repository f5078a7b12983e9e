/*
 * Contract for showing a notification built from a push configuration.
 */
package app.push.daemon;

import android.content.Context;

public interface Notifier {

    void showNotification(Context context, PushConfig config);

}
