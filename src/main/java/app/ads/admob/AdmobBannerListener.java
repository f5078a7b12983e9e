/*
 * Extends AdmobListener for banners: after forwarding a successful load it marks the agent loaded,
 * and after a failed one it logs the error code.
 */
package app.ads.admob;

import ads.AdLog;
import ads.core.ChainedAdListener;

class AdmobBannerListener extends AdmobListener {
	final AdmobBannerAgent agent;
	
	AdmobBannerListener(AdmobBannerAgent agent, ChainedAdListener callback){
		super(callback);
		this.agent = agent;
	}
	
	@Override
	public void onAdFailedToLoad(int error) {
		super.onAdFailedToLoad(error);
		AdLog.info("AdmobBannerAdAgent", "onAdFailedToLoad:"+error);
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		agent.loaded = true;
	}
}
