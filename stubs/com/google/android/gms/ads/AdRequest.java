/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by Maven Central; an ad
 * service is not rebuilt here): a load answers on the main looper, onAdLoaded for any ad unit id and
 * onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST) for an empty one; show() reports opened, then closed.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {

        /**
         * Arguments are dropped here; the real builder keeps them in the request.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
