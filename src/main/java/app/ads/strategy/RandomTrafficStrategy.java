/*
 * Builds banner, interstitial and rect loaders by combining the registry loader for the main site
 * id with weighted loaders for each configured sub-site. Both are handed to a chain loader created
 * with a true flag. Rect ads come from the registry's native loaders. Feed and native types get no
 * loader here, so AdStrategyBase returns null for them and caches nothing.
 */
package app.ads.strategy;

import ads.AdLog;
import ads.core.WeightedPicker;
import ads.loader.AdLoader;
import ads.loader.AdLoaderRegistry;
import ads.loader.BannerLoader;
import ads.loader.BannerLoaderChain;
import ads.loader.InterstitialChain;
import ads.loader.InterstitialLoader;
import ads.loader.NativeChain;
import ads.loader.NativeLoader;

import java.util.ArrayList;
import java.util.List;

public class RandomTrafficStrategy extends AdStrategyBase {

    @Override
    protected AdLoader createBannerAd(AdLoaderRegistry adRegistry) {
        BannerLoader mainAd = adRegistry.getBannerLoader(siteId);
        // A missing main loader is only logged; null is still passed on to the chain.
        if (mainAd == null) {
            AdLog.warn("RandomTrafficStrategy", "cannot find banner main ad site:" + siteId);
        }
        // Sized to the number of configured sub-sites, which is the most entries it can receive.
        List<WeightedPicker.WeightedItem<BannerLoader>> subAds = new ArrayList<>(adSites.size());
        for (AdSiteConfig config : adSites) {
            BannerLoader ad = adRegistry.getBannerLoader(config.getSiteId());
            // A sub-site is kept only when its loader exists and reports type 2. Any other is
            // logged and skipped, so the list may be shorter than adSites or empty.
            if (ad != null && ad.getType() == 2) {
                subAds.add(new WeightedPicker.WeightedItem<>(ad, config.getWeight()));
            } else {
                AdLog.warn("RandomTrafficStrategy", "cannot find banner ad site:" + config.getSiteId());
            }
        }
        return new BannerLoaderChain(mainAd, subAds, true);
    }

    @Override
    protected AdLoader createInterstitialAd(AdLoaderRegistry adRegistry) {
        InterstitialLoader mainAd = adRegistry.getInterstitialLoader(siteId);
        if (mainAd == null) {
            AdLog.warn("RandomTrafficStrategy", "cannot find interstitial main ad site:" + siteId);
        }
        List<WeightedPicker.WeightedItem<InterstitialLoader>> subAds = new ArrayList<>(adSites.size());
        for (AdSiteConfig config : adSites) {
            InterstitialLoader ad = adRegistry.getInterstitialLoader(config.getSiteId());
            // Same filter as for banners, but an interstitial loader must report type 3.
            if (ad != null && ad.getType() == 3) {
                subAds.add(new WeightedPicker.WeightedItem<>(ad, config.getWeight()));
            } else {
                AdLog.warn("RandomTrafficStrategy", "cannot find interstitial ad site:" + config.getSiteId());
            }
        }
        return new InterstitialChain(mainAd, subAds, true);
    }

    @Override
    protected AdLoader createRectAd(AdLoaderRegistry adRegistry) {
        // Rect ads use native loaders, filtered below by type 1 rather than the native type 4.
        NativeLoader mainAd = adRegistry.getNativeLoader(siteId);
        if (mainAd == null) {
            AdLog.warn("RandomTrafficStrategy", "cannot find rect main ad site:" + siteId);
        }
        List<WeightedPicker.WeightedItem<NativeLoader>> subAds = new ArrayList<>(adSites.size());
        for (AdSiteConfig config : adSites) {
            NativeLoader ad = adRegistry.getNativeLoader(config.getSiteId());
            if (ad != null && ad.getType() == 1) {
                subAds.add(new WeightedPicker.WeightedItem<>(ad, config.getWeight()));
            } else {
                AdLog.warn("RandomTrafficStrategy", "cannot find rect ad site:" + config.getSiteId());
            }
        }
        return new NativeChain(mainAd, subAds, true);
    }

    @Override
    protected AdLoader createFeedAd(AdLoaderRegistry adRegistry) {
        // Returning null here means type 5 requests get nothing and the factory is called again on
        // each request.
        return null;
    }

    @Override
    protected AdLoader createNativeAd(AdLoaderRegistry adRegistry) {
        return null;
    }
}
