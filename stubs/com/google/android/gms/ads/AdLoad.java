/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by Maven Central; an ad
 * service is not rebuilt here): a load answers on the main looper, onAdLoaded for any ad unit id and
 * onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST) for an empty one; show() reports opened, then closed.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * One load of the stand-in: the answer comes on the main looper; loaded() for an ad unit id,
 * failed(ERROR_CODE_INVALID_REQUEST) for an empty one.
 */
public abstract class AdLoad implements Runnable {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String adUnitId;

    public AdLoad(String adUnitId) {
        this.adUnitId = adUnitId;
        MAIN.post(this);
    }

    public static void post(Runnable event) {
        MAIN.post(event);
    }

    @Override
    public final void run() {
        if (TextUtils.isEmpty(adUnitId)) {
            failed(AdRequest.ERROR_CODE_INVALID_REQUEST);
        } else {
            loaded();
        }
    }

    protected abstract void loaded();

    protected abstract void failed(int errorCode);
}
