package ads;

import ads.view.InterstitialAd2;

class InterstitialTask implements Runnable {
    final AdManager manager;
    final InterstitialAd2 loader;

    InterstitialTask(AdManager manager, InterstitialAd2 loader) {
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
