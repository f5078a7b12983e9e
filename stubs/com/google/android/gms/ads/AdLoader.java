/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by Maven Central; an ad
 * service is not rebuilt here): a load answers on the main looper, onAdLoaded for any ad unit id and
 * onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST) for an empty one; show() reports opened, then closed.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Loads one native ad of an ad unit for each loadAd.
 */
public class AdLoader {

    private final String adUnitId;
    private final NativeContentAd.OnContentAdLoadedListener contentListener;
    private final AdListener listener;

    AdLoader(String adUnitId, NativeContentAd.OnContentAdLoadedListener contentListener, AdListener listener) {
        this.adUnitId = adUnitId;
        this.contentListener = contentListener;
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new AdLoad(adUnitId) {
            @Override
            protected void loaded() {
                // Every load with a non-empty ad unit id gives a content ad whose only data is the
                // call to action Open; the real SDK fetches an ad.
                contentListener.onContentAdLoaded(new NativeContentAd("Open"));
            }

            @Override
            protected void failed(int errorCode) {
                if (listener != null) listener.onAdFailedToLoad(errorCode);
            }
        };
    }

    public static class Builder {
        private final String adUnitId;
        private NativeContentAd.OnContentAdLoadedListener contentListener;
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener contentListener) {
            this.contentListener = contentListener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, contentListener, listener);
        }
    }
}
