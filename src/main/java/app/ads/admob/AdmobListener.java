package app.ads.admob;

import com.google.android.gms.ads.AdListener;

import ads.core.ChainedAdListener;

/**
 * Adapts SDK ad events to a ChainedAdListener. Every forward is skipped when the callback is null,
 * so a null callback is allowed. The ads package's listeners take onClosed() as the ad having
 * opened and onShown() as its show having ended (their own logs say so), so an opened ad is passed
 * on as onClosed() and a closed one as onShown().
 */
public class AdmobListener extends AdListener {
	private ChainedAdListener callback;
	
	public AdmobListener(ChainedAdListener callback){
		this.callback = callback;
	}
	
	@Override
	public void onAdClosed() {
		if(callback != null) callback.onShown();
	}

	@Override
	public void onAdFailedToLoad(int error) {
		// The numeric SDK error code is passed on only as part of this message text.
		if(callback != null) callback.onFailed("Admob failed to load, error code is "+error);
	}

	@Override
	public void onAdLoaded() {
		if(callback != null) callback.onLoaded();
	}

	@Override
	public void onAdOpened() {
		if(callback != null) callback.onClosed();
	}
}
