/*
 * Listener for the fallback banner agent: it forwards failure and load to the outer listener and,
 * on load, shows the container held by the FirstBannerListener.
 */
package ads.loader;

import android.view.View;

import ads.AdLog;
import ads.core.ChainedAdListener;

class SecondBannerListener extends ChainedAdListener {
    final FirstBannerListener owner;
    SecondBannerListener(FirstBannerListener owner,ChainedAdListener listener){
        super(listener);
        this.owner = owner;
    }
    @Override
    public void onFailed(String reason) {
        // There is no further fallback, so a failure here ends the default loader's attempt.
        super.onFailed(reason);
        AdLog.info("DefaultBannerLoader loadBannerAD second failed :" + reason);
    }
    @Override
    public void onLoaded() {
        super.onLoaded();
        AdLog.info("DefaultBannerLoader loadBannerAD second succeed");
        owner.container.setVisibility(View.VISIBLE);
    }
}
