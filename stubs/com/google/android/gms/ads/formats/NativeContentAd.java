/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by Maven Central; an ad
 * service is not rebuilt here): a load answers on the main looper, onAdLoaded for any ad unit id and
 * onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST) for an empty one; show() reports opened, then closed.
 */
package com.google.android.gms.ads.formats;

/**
 * A loaded native ad; the stand-in's ads carry only their call to action.
 */
public class NativeContentAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    private final CharSequence callToAction;

    public NativeContentAd(CharSequence callToAction) {
        this.callToAction = callToAction;
    }

    public CharSequence getCallToAction() {
        return callToAction;
    }
}
