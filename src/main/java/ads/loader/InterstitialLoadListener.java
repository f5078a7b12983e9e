package ads.loader;

import ads.AdLog;
import ads.core.ChainedAdListener;
import ads.view.InterstitialAd;

/**
 * Handles a failed first interstitial by swapping in agent id 2, but only while the failed agent
 * is still the current one. Each outcome that ends the load clears loading, so a later request can
 * start the next one.
 */
class InterstitialLoadListener extends ChainedAdListener {
    final DefaultInterstitialLoader loader;
    final InterstitialAd agent;
    InterstitialLoadListener(DefaultInterstitialLoader loader,InterstitialAd agent){
        this.loader = loader;
        this.agent = agent;
    }
    @Override
    public void onFailed(String reason) {
        AdLog.info("DefaultInterstitialLoader--> loadNewAgent first failed : " + reason);
        // When the agent has already been replaced, loading is cleared so a later request can
        // start again.
        if (loader.interstitialAd == agent) {
            InterstitialAd agent = (InterstitialAd) loader.agentFactory.createAgent(2);
            if (agent != null) {
                AdLog.info("DefaultInterstitialLoader--> loadNewAgent second");
                // The fallback's failure only ends the load; it does not start another fallback.
                agent.setListener(new InterstitialLoadListener(loader, agent) {
                    @Override
                    public void onFailed(String reason) {
                        AdLog.info("DefaultInterstitialLoader--> loadNewAgent second failed : " + reason);
                        loader.loading = false;
                    }
                });
                loader.interstitialAd = agent;
                agent.load();
            }else {
                AdLog.info("DefaultInterstitialLoader--> loadNewAgent no second");
                loader.loading = false;
            }
        }else{
            loader.loading = false;
            AdLog.info("DefaultInterstitialLoader--> loadNewAgent second interrupt");
        }
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        AdLog.info("DefaultInterstitialLoader--> loadNewAgent first succeed");
        loader.loading = false;
    }
}
