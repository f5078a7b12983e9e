/*
 * Wraps one SDK interstitial as the ads package's InterstitialAd. load() always starts a new
 * request and clears loaded. AdmobInterstitialListener sets loaded when the ad arrives and clears
 * it once the ad opens, and showInterstitial hands display to the SDK.
 */
package app.ads.admob;

import android.content.Context;
import android.os.SystemClock;

import ads.AdLog;
import ads.core.ChainedAdListener;
import ads.core.TextUtil;

import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitialAgent extends ads.view.InterstitialAd {
	
	final InterstitialAd interstitial;
	boolean loaded;
	
	public AdmobInterstitialAgent(Context context, String adId){
		super(context);
		interstitial = new InterstitialAd(context);
		TextUtil.ensureText(adId);
		interstitial.setAdUnitId(adId);
	}
	
	@Override
	public void load() {
		// Reset here and set true only by the listener's onAdLoaded, so isLoaded() reads false
		// until the SDK reports success.
		loaded = false;
		long s = SystemClock.elapsedRealtime();
		interstitial.loadAd(AdmobRequests.buildAdRequest());
		AdLog.error("AdmobInterstitialAdAgent", "loadAd:"+(SystemClock.elapsedRealtime()-s));
	}
	
	@Override
	public boolean isLoading() {
		return interstitial != null && interstitial.isLoading();
	}

	@Override
	public boolean isLoaded() {
		return loaded;
	}
	
	@Override
	public void setListener(ChainedAdListener callback) {
		interstitial.setAdListener(new AdmobInterstitialListener(this, callback));
	}

	@Override
	public void showInterstitial() {
		interstitial.show();
	}
}
