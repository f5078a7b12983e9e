package ads;

import ads.view.InterstitialAd;

/**
 * Posted 3000 ms after showEnterInterstitialAdv. adShowing is cleared only by
 * EnterInterstitialListener.onClosed.
 */
class EnterAdTimeoutTask implements Runnable {
    final AdManager manager;
    final InterstitialAd loader;
    final Runnable runnable;

    EnterAdTimeoutTask(AdManager manager, InterstitialAd loader, Runnable runnable) {
        this.manager = manager;
        this.loader = loader;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // The ad is still pending: detach its listener and continue without it.
        if (manager.adShowing) {
            AdLog.log("AdvManager --> showEnterInterstitialAdv compulsory execution");
            loader.setListener(null);
            runnable.run();
        }
    }
}
