/*
 * Interstitial loader that can hand out a ready ad, report readiness, preload and be paused.
 */
package ads.loader;

import ads.view.InterstitialAd;

public interface InterstitialLoader extends AdLoader {
    InterstitialAd getInterstitialAd();
    void setPaused(boolean paused);
    boolean isLoaded();
    void preloadAd();
}
