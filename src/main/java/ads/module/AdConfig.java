/*
 * Contract for an ad configuration that has a name and loads its ads into a given loader registry.
 */
package ads.module;

import android.content.Context;

import ads.loader.AdLoaderRegistry;

public interface AdConfig {
    String getName();
    void loadAds(Context context, AdLoaderRegistry adRegistry);
}
