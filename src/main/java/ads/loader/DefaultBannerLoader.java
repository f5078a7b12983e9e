/*
 * Loads a banner with agent id 0 into a container that stays hidden until a load succeeds;
 * FirstBannerListener falls back to agent id 2 on failure.
 */
package ads.loader;

import android.view.View;
import android.view.ViewGroup;

import ads.AdLog;
import ads.core.ChainedAdListener;
import ads.view.AdAgentFactory;
import ads.view.BannerAd;

public class DefaultBannerLoader implements BannerLoader {
    private boolean enabled = true;
    AdAgentFactory agentFactory;

    public DefaultBannerLoader(AdAgentFactory agentFactory) {
        this.agentFactory = agentFactory;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void loadBanner(ViewGroup container, ChainedAdListener listener) {
        AdLog.info("DefaultBannerLoader--> loadBannerAD first");
        // When disabled or without a container it returns without calling the listener.
        if(!enabled || container == null){
            AdLog.info("DefaultBannerLoader loadBannerAD interrupt");
            return;
        }
        try {
            // Hidden here; FirstBannerListener or SecondBannerListener makes it visible on load.
            container.setVisibility(View.GONE);

            BannerAd agent = (BannerAd) agentFactory.createAgent(0);
            agent.setListener(new FirstBannerListener(this,listener,container, agent,listener));
            agent.showBanner(container);
            agent.load();
        } catch (Exception e) {
            AdLog.error("DefaultBannerLoader loadBannerAD error : " + e.getMessage());
            if (listener != null)
                listener.onFailed("DefaultBannerLoader loadBannerAD error : " + e.getMessage());
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
