/*
 * Keeps one interstitial agent and starts a fresh agent id 0 load when getInterstitialAd is called
 * while enabled and the agent is not loading, or when a preload is asked for. The loading flag,
 * cleared by InterstitialLoadListener and setPaused, keeps a second load from starting unless the
 * loader is paused.
 */
package ads.loader;

import ads.AdLog;
import ads.view.AdAgentFactory;
import ads.view.InterstitialAd;

public class DefaultInterstitialLoader implements InterstitialLoader {
    private boolean enabled;
    private boolean paused;
    boolean loading;
    InterstitialAd interstitialAd;
    AdAgentFactory agentFactory;

    public DefaultInterstitialLoader(AdAgentFactory agentFactory) {
        this.agentFactory = agentFactory;
    }

    private void loadAd(){
        AdLog.info("DefaultInterstitialLoader--> loadNewAgent");
        // While paused the check passes, so each call replaces the current agent even mid-load.
        if(paused || !loading){
            AdLog.info("DefaultInterstitialLoader--> loadNewAgent begin");
            loading = true;
            InterstitialAd agent = (InterstitialAd) agentFactory.createAgent(0);
            agent.setListener(new InterstitialLoadListener(this,agent));
            agent.load();
            interstitialAd = agent;
            AdLog.info("DefaultInterstitialLoader--> loadNewAgent first");
        }
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if(!enabled){
            // Dropping the agent makes isLoaded report false until a new load.
            interstitialAd = null;
        }
    }

    @Override
    public InterstitialAd getInterstitialAd() {
        AdLog.info("DefaultInterstitialLoader--> getInterstitialAd");
        // Example: an enabled loader with a loaded agent returns that agent and, if its loading
        // flag is clear, starts a replacement; while the agent is still loading it returns null
        // and starts nothing.
        if (enabled && (interstitialAd == null || !interstitialAd.isLoading())) {
            InterstitialAd result = interstitialAd;
            //try loading next ad agent
            loadAd();
            if (result != null && result.isLoaded()) {
                return result;
            }
        }
        return null;
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
        this.loading = false;
    }

    @Override
    public boolean isLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public void preloadAd() {
        AdLog.info("DefaultInterstitialLoader--> preloadAd");
        if(enabled && (interstitialAd == null || (!interstitialAd.isLoading() && !interstitialAd.isLoaded()))) {
            loadAd();
        }
    }
}
