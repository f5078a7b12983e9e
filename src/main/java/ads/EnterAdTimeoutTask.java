/*
 * Posted 3000 ms after showEnterInterstitialAdv shows an ad. It acts only while adShowing is still
 * true, meaning EnterInterstitialListener has not yet heard the ad open. Detaching the listener
 * keeps its close callback from running the continuation.
 */
package ads;

import ads.view.InterstitialAd;

class EnterAdTimeoutTask implements Runnable {
    final AdManager manager;
    final InterstitialAd interstitialAd;
    final Runnable runnable;

    EnterAdTimeoutTask(AdManager manager, InterstitialAd interstitialAd, Runnable runnable) {
        this.manager = manager;
        this.interstitialAd = interstitialAd;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // The ad is still pending: detach its listener and continue without it.
        if (manager.adShowing) {
            AdLog.log("AdvManager --> showEnterInterstitialAdv compulsory execution");
            interstitialAd.setListener(null);
            runnable.run();
        }
    }
}
