/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by Maven Central; an ad
 * service is not rebuilt here): a load answers on the main looper, onAdLoaded for any ad unit id and
 * onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST) for an empty one; show() reports opened, then closed.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame a native ad is shown in, holding the ad and the view that takes its call to action.
 */
public class NativeAdView extends FrameLayout {

    private View callToActionView;
    private NativeContentAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    /**
     * Only stored here; the real view binds the ad to its views for clicks.
     */
    public void setNativeAd(NativeContentAd ad) {
        nativeAd = ad;
    }
}
