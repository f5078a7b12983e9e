/*
 * Base for full-screen ads. The constructor ignores its context, and subclasses supply
 * showInterstitial and AdAgent's methods.
 */
package ads.view;

import android.content.Context;

/**
 * Full-screen ad agent, shown through showInterstitial without a container.
 */
public abstract class InterstitialAd implements AdAgent {
    public InterstitialAd(Context context) {

    }

    public abstract void showInterstitial();
}
