/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by Maven Central; an ad
 * service is not rebuilt here): a load answers on the main looper, onAdLoaded for any ad unit id and
 * onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST) for an empty one; show() reports opened, then closed.
 */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdLoad;
import com.google.android.gms.ads.AdRequest;

/**
 * show() reports opened, the reward, then closed.
 */
public class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new AdLoad(adUnitId) {
            @Override
            protected void loaded() {
                loaded = true;
                if (listener != null) listener.onRewardedVideoAdLoaded();
            }

            @Override
            protected void failed(int errorCode) {
                if (listener != null) listener.onRewardedVideoAdFailedToLoad(errorCode);
            }
        };
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        // Opened, rewarded and closed all come in one posted task with no video played, where the
        // real ad rewards only after a watch.
        AdLoad.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onRewardedVideoAdOpened();
                listener.onRewarded(new RewardItem());
                listener.onRewardedVideoAdClosed();
            }
        });
    }
}
