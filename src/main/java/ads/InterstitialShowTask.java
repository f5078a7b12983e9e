/*
 * Posted giftDelay after tryShowInterstitial put up the loading indicator. It shows the gift with
 * the caller's listener, then schedules the indicator to be hidden exitDelay later.
 */
package ads;

import android.app.Activity;

import ads.core.ChainedAdListener;
import ads.gift.GiftDisplayManager;

class InterstitialShowTask implements Runnable {
    final AdManager manager;
    final Activity activity;
    final ChainedAdListener listener;

    InterstitialShowTask(AdManager manager, Activity activity, ChainedAdListener listener) {
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        GiftDisplayManager.show(activity, listener);
        manager.scheduleNextCheck();
    }
}
