package ads.view;

import android.content.Context;

/**
 * Full-screen ad agent, shown through showInterstitial without a container.
 */
public abstract class InterstitialAd2 implements AdAgent {
    public InterstitialAd2(Context context) {

    }

    public abstract void showInterstitial();
}
