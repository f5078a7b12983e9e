/*
 * Posted 3000 ms after showGiftInterstitial shows a gift. It runs the continuation only while
 * adShowing is still true, that is, before GiftInterstitialListener has heard the gift open.
 */
package ads;

class GiftAdTimeoutTask implements Runnable {
    final Runnable runnable;
    final AdManager manager;

    GiftAdTimeoutTask(AdManager manager, Runnable runnable) {
        this.manager = manager;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (manager.adShowing) {
            AdLog.log("AdvManager --> showInterstitialWithGift compulsory execution");
            runnable.run();
        }
    }
}
