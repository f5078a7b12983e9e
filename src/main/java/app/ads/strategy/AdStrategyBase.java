/*
 * Caches one ad loader at a time. It builds a new one through the subclass factory for the
 * requested type when the cache is empty or holds another type. Subclasses read siteId as the main
 * site and adSites as the weighted sub-sites.
 */
package app.ads.strategy;

import ads.loader.AdLoader;
import ads.loader.AdLoaderRegistry;

import java.util.ArrayList;
import java.util.List;

public abstract class AdStrategyBase implements AdStrategy {

    protected String siteId;

    protected final List<AdSiteConfig> adSites = new ArrayList<>(2);

    /**
     * The last loader built, reused for as long as callers keep asking for its type.
     */
    private AdLoader currentAd;

    public AdStrategyBase setSiteId(String siteId) {
        this.siteId = siteId;
        return this;
    }

    @Override
    public AdLoader getAd(int type, AdLoaderRegistry adRegistry) {
        // A request for another type drops the cached loader, so asking for 2, then 3, then 2
        // builds three loaders.
        if (currentAd != null && currentAd.getType() != type) {
            currentAd = null;
        }
        // If the factory returns null, or the type is not one of 1 to 5, null is returned and
        // nothing is cached, so the next call tries again.
        if (currentAd == null) {
            // type codes: 1 rect, 2 banner, 3 interstitial, 4 native, 5 feed
            if (type == 2) {
                currentAd = createBannerAd(adRegistry);
            } else if (type == 3) {
                currentAd = createInterstitialAd(adRegistry);
            } else if (type == 1) {
                currentAd = createRectAd(adRegistry);
            } else if (type == 4) {
                currentAd = createNativeAd(adRegistry);
            } else if (type == 5) {
                currentAd = createFeedAd(adRegistry);
            }
        }
        return currentAd;
    }

    protected abstract AdLoader createBannerAd(AdLoaderRegistry adRegistry);

    protected abstract AdLoader createInterstitialAd(AdLoaderRegistry adRegistry);

    protected abstract AdLoader createRectAd(AdLoaderRegistry adRegistry);

    protected abstract AdLoader createFeedAd(AdLoaderRegistry adRegistry);

    protected abstract AdLoader createNativeAd(AdLoaderRegistry adRegistry);

}
