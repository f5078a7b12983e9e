/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by Maven Central; an ad
 * service is not rebuilt here): a load answers on the main looper, onAdLoaded for any ad unit id and
 * onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST) for an empty one; show() reports opened, then closed.
 */
package com.google.android.gms.ads;

public class AdSize {

    /**
     * No width or height here, unlike the SDK.
     */
    public static final AdSize SMART_BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
