/*
 * Holds process-wide request settings in static fields and builds a fresh AdRequest from them on
 * each call, so a setting changed later affects only requests built after the change.
 */
package app.ads.admob;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class AdmobRequests {
	
	//admob测试设备ID
	private static final List<String> testDevices = new ArrayList<String>();
	private static String contentRating;
	
	/**
	 * 创建Admob广告请求
	 */
	public static AdRequest buildAdRequest() {
		AdRequest.Builder builder = new AdRequest.Builder();
		if (!testDevices.isEmpty()) {
			for (String device : testDevices) {
				builder.addTestDevice(device);
			}
		}
		
		//广告内容分级
		if (contentRating != null) {
			Bundle extras = new Bundle();
			// Sent only when a rating has been set; a null rating adds no extras bundle.
			extras.putString("max_ad_content_rating", contentRating);
			builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
		}
		return builder.build();
	}

	public static void setContentRating(String contentRating) {
		AdmobRequests.contentRating = contentRating;
	}
	
	public static void setTestDevices(List<String> devices) {
		// Clearing first makes each call replace the list, not extend it; a null list makes addAll
		// throw.
		testDevices.clear();
		testDevices.addAll(devices);
	}
}
