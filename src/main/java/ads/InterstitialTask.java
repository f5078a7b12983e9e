/*
 * Posted giftDelay after showInterstitialAdv put up the loading indicator. It shows the ad, then
 * schedules the indicator to be hidden.
 */
package ads;

import ads.view.InterstitialAd;

class InterstitialTask implements Runnable {
    final AdManager manager;
    final InterstitialAd interstitialAd;

    InterstitialTask(AdManager manager, InterstitialAd interstitialAd) {
        this.manager = manager;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void run() {
        interstitialAd.showInterstitial();
        manager.scheduleNextCheck();
    }
}
