/*
 * Holds banner, interstitial and native loaders by field name and applies one configuration to
 * them. applyConfig first lets each ad unit register its loaders into this registry. It then sets
 * the enabled state of each kind from config flags and the giftPage argument, and finally pauses
 * and optionally preloads the interstitials.
 */
package ads.loader;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ads.AdConfig;

public class AdLoaderRegistry {
    private final Map<String,BannerLoader> bannerLoaders = new HashMap<>();
    private final Map<String,InterstitialLoader> interstitialLoaders = new HashMap<>();
    private final Map<String,NativeLoader> nativeLoaders = new HashMap<>();
    private final Map<String,Object> extras = new HashMap<>();

    public BannerLoader getBannerLoader(String field){
        return this.bannerLoaders.get(field);
    }

    public void applyConfig(Context context, AdConfig config,boolean giftPage){
        for(ads.module.AdConfig unit : config.getAdUnits()){
            unit.loadAds(context, this);
        }

        boolean isNativeOn = config.isNativeOn();
        // Example: with native and banner on and cache-only off, a gift page gives false and any
        // other page gives true.
        boolean enabled = isNativeOn && config.isBannerOn() && (config.isAdCacheOnly() || !giftPage);
        for(NativeLoader nativeLoader : this.nativeLoaders.values()){
            nativeLoader.setEnabled(enabled);
        }

        boolean isBannerOn = config.isBannerOn();
        for(BannerLoader bannerLoader : this.bannerLoaders.values()){
            bannerLoader.setEnabled(isBannerOn);
        }

        enabled = config.isBannerOn() && config.isEnterOn() && (config.isSkipExitDialog() || !giftPage);
        boolean paused = config.isBannerOn() && config.isPreloadOnEnter() && (!giftPage || config.isPreloadOnGift());
        for(String field : this.interstitialLoaders.keySet()){
            InterstitialLoader interstitialLoader = this.interstitialLoaders.get(field);
            // Enabled is set before preloading because DefaultInterstitialLoader.preloadAd does
            // nothing while disabled; setPaused also clears its loading flag so a fresh load can
            // start.
            interstitialLoader.setEnabled(enabled);
            interstitialLoader.setPaused(paused);
            if (config.isPreloadOnExit()) {
                interstitialLoader.preloadAd();
            }
        }

    }
    /**
     * Putting a loader under an existing field replaces the one there.
     */
    public void putBannerLoader(String field,BannerLoader loader){
        this.bannerLoaders.put(field,loader);
    }

    public void putInterstitialLoader(String field,InterstitialLoader loader){
        this.interstitialLoaders.put(field,loader);
    }

    public void putNativeLoader(String field,NativeLoader loader){
        this.nativeLoaders.put(field,loader);
    }

    public InterstitialLoader getInterstitialLoader(String field){
        return this.interstitialLoaders.get(field);
    }

    public NativeLoader getNativeLoader(String field){
        return this.nativeLoaders.get(field);
    }
}
