package ads;

import ads.view.InterstitialAd;

class InterstitialTask implements Runnable {
    final AdManager manager;
    final InterstitialAd loader;

    InterstitialTask(AdManager manager, InterstitialAd loader) {
        this.manager = manager;
        this.loader = loader;
    }

    /**
     * Shows the interstitial after the loading delay, then schedules the indicator to hide.
     */
    @Override
    public void run() {
        loader.showInterstitial();
        manager.scheduleNextCheck();
    }
}
