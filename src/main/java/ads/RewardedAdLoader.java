/*
 * Fetches and loads the Google Mobile Ads rewarded video ad for an activity under one ad unit id,
 * only while enabled. AdManager creates it in init and switches it with setEnabled.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import app.ads.admob.AdmobRequests;
import ads.core.Preconditions;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class RewardedAdLoader {
    private boolean enabled = true;
    private String adUnitId;

    public RewardedAdLoader(Context context, String adUnitId) {
        super();
        this.adUnitId = adUnitId;
    }

    /**
     * Returns null while disabled.
     */
    public RewardedVideoAd getRewardedAd(Activity activity) {
        if(!enabled)
            return null;
        return MobileAds.getRewardedVideoAdInstance(activity);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void loadAd(Activity activity) {
        if(!enabled)
            return;
        RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        if(null != rewardedVideoAd) {
            // Loading requires a non-null ad unit id, and the request comes from
            // AdmobRequests.buildAdRequest.
            Preconditions.checkNotNull(adUnitId);
            rewardedVideoAd.loadAd(adUnitId, AdmobRequests.buildAdRequest());
        }
    }
}
