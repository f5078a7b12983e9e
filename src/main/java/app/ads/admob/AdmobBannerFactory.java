/*
 * Creates banner agents from a stored unit id and an optional extra id. Flag 0 uses adId and flag
 * 2 uses extraId when one is set. Any other flag, or flag 2 with no extra id, yields null.
 */
package app.ads.admob;

import android.content.Context;

import ads.view.AdAgentFactory;
import ads.view.BannerAd;

public class AdmobBannerFactory implements AdAgentFactory {

	private Context context;
	private String adId;
	private String extraId;
	
	public AdmobBannerFactory(Context context, String adId){
		this(context, adId, null);
	}
	
	public AdmobBannerFactory(Context context, String adId, String extraId){
		this.context = context;
		this.adId = adId;
		this.extraId = extraId;
	}
	
	@Override
	public BannerAd createAgent(int flag) {
		if(flag == 0) return new AdmobBannerAgent(context, adId, 0);
		if(flag == 2 && extraId != null) return new AdmobBannerAgent(context, extraId, 0);
		return null;
	}

}
