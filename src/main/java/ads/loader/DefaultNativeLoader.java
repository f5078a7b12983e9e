/*
 * Native loader that reports type 1 and keeps an enabled flag; disabling drops its native ad.
 */
package ads.loader;

import ads.view.AdAgentFactory;
import ads.view.BannerAd;

public class DefaultNativeLoader implements NativeLoader{
    /**
     * False until setEnabled is called.
     */
    private boolean enabled;
    private BannerAd nativeAd;
    private AdAgentFactory agentFactory;

    public DefaultNativeLoader(AdAgentFactory agentFactory) {
        this.agentFactory = agentFactory;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if(!enabled){
            nativeAd = null;
        }
    }

}
