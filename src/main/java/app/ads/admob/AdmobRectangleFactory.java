/*
 * Builds medium-rectangle banner agents by passing size 1, which AdmobBannerAgent maps to
 * MEDIUM_RECTANGLE. It uses adId for flag 0, or extraId for flag 2 when one is set, and returns
 * null in any other case.
 */
package app.ads.admob;

import android.content.Context;

import ads.view.AdAgentFactory;
import ads.view.BannerAd;

public class AdmobRectangleFactory implements AdAgentFactory {

	private Context context;
	private String adId;
	private String extraId;
	
	public AdmobRectangleFactory(Context context, String adId){
		this(context, adId, null);
	}
	
	public AdmobRectangleFactory(Context context, String adId, String extraId){
		this.context = context;
		this.adId = adId;
		this.extraId = extraId;
	}
	
	@Override
	public BannerAd createAgent(int flag) {
		if(flag == 0) return new AdmobBannerAgent(context, adId, 1);
		if(flag == 2 && extraId != null) return new AdmobBannerAgent(context, extraId, 1);
		return null;
	}

}
