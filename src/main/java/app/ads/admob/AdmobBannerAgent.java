/*
 * Wraps one SDK banner view as a BannerAd. load() requests an ad built by AdmobRequests,
 * AdmobBannerListener sets loaded on success, and showBanner moves the view into the given
 * container.
 */
package app.ads.admob;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.ViewParent;

import ads.AdLog;
import ads.core.ChainedAdListener;
import ads.core.TextUtil;
import ads.view.BannerAd;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobBannerAgent extends BannerAd {
	
	private final AdView adView;
	boolean loaded;
	
	public AdmobBannerAgent(Context context, String adId, int size){
		super(context);
		adView = new AdView(context);
		TextUtil.ensureText(adId);
		adView.setAdUnitId(adId);
		setBannerSize(size);
	}
	
	private void setBannerSize(int size){
		// Size 0 gives SMART_BANNER; any other value, such as the 1 from AdmobRectangleFactory,
		// gives MEDIUM_RECTANGLE.
		AdSize adSize = size == 0 ? AdSize.SMART_BANNER : AdSize.MEDIUM_RECTANGLE;
		adView.setAdSize(adSize);
	}
	
	@Override
	public void load(){
		// A request already in flight is not restarted.
		if(!adView.isLoading()){
			AdLog.info("AdmobBannerAdAgent->loadAd");
			// Cleared for each request; only AdmobBannerListener.onAdLoaded sets it true again.
			loaded = false;
			long s = SystemClock.elapsedRealtime();
			adView.loadAd(AdmobRequests.buildAdRequest());
			AdLog.info("AdmobBannerAdAgent", "loadAd:"+(SystemClock.elapsedRealtime()-s));
		}else{
			AdLog.info("AdmobBannerAdAgent->loadAd canceled");
		}
	}

	@Override
	public boolean isLoading() {
		return adView.isLoading();
	}

	@Override
	public boolean isLoaded() {
		return loaded;
	}

	@Override
	public void setListener(ChainedAdListener callback) {
		adView.setAdListener(new AdmobBannerListener(this, callback));
	}
	
    @Override
    public void showBanner(ViewGroup container) {
        if (container == null) return;
        container.removeAllViews();
        // A view may have only one parent, so it leaves any earlier container before addView,
        // which would otherwise throw.
        ViewParent parent = adView.getParent();
		if (parent != null) {
			((ViewGroup) parent).removeView(adView);
		}
		container.addView(adView);
    }
}
