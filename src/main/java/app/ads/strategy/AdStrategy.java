/*
 * Contract for choosing the ad loader for a numeric ad type from a registry.
 */
package app.ads.strategy;

import ads.loader.AdLoader;
import ads.loader.AdLoaderRegistry;

public interface AdStrategy {

    AdLoader getAd(int type, AdLoaderRegistry adRegistry);

}
