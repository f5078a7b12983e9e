/*
 * Posted by showRectAdvAsync after its delay. It shows the interstitial only when fastLoad is set
 * and the loader has one loaded, and then marks entered. In every case it schedules the loading
 * indicator to be hidden.
 */
package ads;

import ads.loader.InterstitialLoader;

class InterstitialPreloadTask implements Runnable {
    final AdManager manager;
    final InterstitialLoader interstitial;

    InterstitialPreloadTask(AdManager manager, InterstitialLoader interstitial) {
        this.manager = manager;
        this.interstitial = interstitial;
    }

    @Override
    public void run() {
        if (manager.fastLoad && interstitial.isLoaded()) {
            interstitial.getInterstitialAd().showInterstitial();
            manager.entered = true;
        }
        manager.scheduleNextCheck();
    }
}
