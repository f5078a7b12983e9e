/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by Maven Central; an ad
 * service is not rebuilt here): a load answers on the main looper, onAdLoaded for any ad unit id and
 * onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST) for an empty one; show() reports opened, then closed.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId;
    private AdListener listener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        loaded = false;
        new AdLoad(adUnitId) {
            @Override
            protected void loaded() {
                loading = false;
                loaded = true;
                if (listener != null) listener.onAdLoaded();
            }

            @Override
            protected void failed(int errorCode) {
                loading = false;
                if (listener != null) listener.onAdFailedToLoad(errorCode);
            }
        };
    }

    /**
     * Shows a loaded ad once: it opens, then closes. An ad that has not loaded does nothing.
     */
    public void show() {
        if (!loaded) return;
        loaded = false;
        // No screen is shown: opened, then closed, are just posted to the main looper, whereas the
        // real ad stays open until the user closes it.
        AdLoad.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdOpened();
            }
        });
        AdLoad.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdClosed();
            }
        });
    }
}
