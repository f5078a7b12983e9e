/*
 * Builds interstitial agents with the same selection as the banner factory: flag 0 uses adId, flag
 * 2 uses extraId if one was given, and anything else returns null. The return type is narrowed to
 * AdmobInterstitialAgent.
 */
package app.ads.admob;

import android.content.Context;

import ads.view.AdAgentFactory;

public class AdmobInterstitialFactory implements AdAgentFactory {

	private Context context;
	private String adId;
	private String extraId;
	
	public AdmobInterstitialFactory(Context context, String adId){
		this(context, adId, null);
	}
	
	public AdmobInterstitialFactory(Context context, String adId, String extraId){
		this.context = context;
		this.adId = adId;
		this.extraId = extraId;
	}
	
	@Override
	public AdmobInterstitialAgent createAgent(int flag) {
		if(flag == 0) return new AdmobInterstitialAgent(context, adId);
		if(flag == 2 && extraId != null) return new AdmobInterstitialAgent(context, extraId);
		return null;
	}
}
