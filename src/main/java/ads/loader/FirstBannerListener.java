/*
 * Handles the outcome of DefaultBannerLoader's first banner agent: on load it forwards the event
 * and shows the container, and on failure it swaps in agent id 2 on the same container.
 */
package ads.loader;

import android.view.View;
import android.view.ViewGroup;

import ads.AdLog;
import ads.core.ChainedAdListener;
import ads.view.BannerAd;

class FirstBannerListener extends ChainedAdListener {
    final DefaultBannerLoader loader;
    final ViewGroup container;
    final BannerAd agent;
    final ChainedAdListener listener;
    FirstBannerListener(DefaultBannerLoader loader,final ChainedAdListener parent,ViewGroup container,BannerAd agent,ChainedAdListener listener){
        super(parent);
        this.loader = loader;
        this.container = container;
        this.agent = agent;
        this.listener = listener;
    }
    @Override
    public void onFailed(String reason) {
        AdLog.info("DefaultBannerLoader loadBannerAD first failed :" + reason);
        // When the fallback exists, the first failure is not forwarded; the parent hears only from
        // SecondBannerListener.
        BannerAd agent = (BannerAd) loader.agentFactory.createAgent(2);
        if (agent != null) {
            AdLog.info("DefaultBannerLoader loadBannerAD second");
            // Detaching the failed agent's listener stops that agent from calling back into this
            // chain again.
            this.agent.setListener(null);
            agent.setListener(new SecondBannerListener(this,listener));
            agent.showBanner(container);
            agent.load();
        }else{
            AdLog.info("DefaultBannerLoader loadBannerAD no second");
            // Forwarding here lets a ListBannerListener parent move on to the chain's next loader.
            super.onFailed(reason);
        }
    }
    @Override
    public void onLoaded() {
        super.onLoaded();
        AdLog.info("DefaultBannerLoader loadBannerAD first succeed");
        this.container.setVisibility(View.VISIBLE);
    }
}
