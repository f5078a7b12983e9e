/*
 * Adds interstitial state to AdmobListener's forwarding: loaded goes true on load and back to
 * false once the ad opens.
 */
package app.ads.admob;

import ads.AdLog;
import ads.core.ChainedAdListener;

class AdmobInterstitialListener extends AdmobListener {
	final AdmobInterstitialAgent agent;
	
	AdmobInterstitialListener(AdmobInterstitialAgent agent, ChainedAdListener callback){
		super(callback);
		this.agent = agent;
	}

	@Override
	public void onAdClosed() {
		super.onAdClosed();
		// After a close, as after a failed load, the listener is detached, so no further SDK
		// events reach it; setListener must be called again before the next cycle reports
		// anything.
		agent.interstitial.setAdListener(null);
	}

	@Override
	public void onAdFailedToLoad(int error) {
		super.onAdFailedToLoad(error);
		agent.interstitial.setAdListener(null);
		AdLog.error("AdmobInterstitialAdAgent", "onAdFailedToLoad:"+error);
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		agent.loaded = true;
	}
	
	@Override
	public void onAdOpened() {
		super.onAdOpened();
		agent.loaded = false;
	}
}
