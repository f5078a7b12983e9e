package app.ads.admob;

import android.content.Context;

import ads.loader.AdLoaderRegistry;
import ads.loader.DefaultBannerLoader;
import ads.loader.DefaultInterstitialLoader;
import ads.loader.DefaultNativeLoader;
import ads.module.AdConfigBase;

import java.util.Map.Entry;

public class AdmobProvider extends AdConfigBase {

	private String contentRating;
	
	@Override
	public String getName() {
		return "ADMOB";
	}

	@Override
	public void loadAds(Context context, AdLoaderRegistry registry) {
		//初始化admob
		String adId;
		// These must be set before any agent loads, because buildAdRequest reads the static values
		// when each request is made.
		AdmobRequests.setTestDevices(sites);
		AdmobRequests.setContentRating(contentRating);
		//初始化admob广告
		for (Entry<String, String> entry : bannerIds.entrySet()) {
			adId = entry.getValue();
			registry.putBannerLoader(entry.getKey(), new DefaultBannerLoader(new AdmobBannerFactory(context, adId)));
		}
		for (Entry<String, String> entry : interstitialIds.entrySet()) {
			adId = entry.getValue();
			registry.putInterstitialLoader(entry.getKey(), new DefaultInterstitialLoader(new AdmobInterstitialFactory(context, adId)));
		}
		// Rect ads are found through the native loader lookup (RandomTrafficStrategy.createRectAd).
		for (Entry<String, String> entry : rectIds.entrySet()) {
			adId = entry.getValue();
			registry.putNativeLoader(entry.getKey(), new DefaultNativeLoader(new AdmobRectangleFactory(context, adId)));
		}
	}
	
	/**
	 * Returns the first native id in the map's iteration order, or an empty string when the map is
	 * empty; AdManager hands it to NativeAds as the native ad unit.
	 */
	public String getNativeId(){
		for (Entry<String, String> entry : nativeIds.entrySet()) {
			return entry.getValue();
		}
		return "";
	}
	
	/**
	 * Same rule: the first value in iteration order, or an empty string when the map is empty.
	 */
	public String getInterstitialId(){
		for (Entry<String, String> entry : interstitialIds.entrySet()) {
			return entry.getValue();
		}
		return "";
	}
}
