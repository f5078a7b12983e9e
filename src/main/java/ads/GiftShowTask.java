/*
 * Posted enterDelay after showGiftAd put up the loading indicator. It hides the indicator and
 * opens the app wall, which receives the continuation.
 */
package ads;

import android.app.Activity;

class GiftShowTask implements Runnable {
    final AdManager manager;
    final Activity activity;
    final Runnable runnable;

    GiftShowTask(AdManager manager, Activity activity, Runnable runnable) {
        this.manager = manager;
        this.activity = activity;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        AdProgress.dismissLoading();
        com.ijoysoft.appwall.GiftHelper.getInstance().showAppWall(activity, runnable);
    }
}
