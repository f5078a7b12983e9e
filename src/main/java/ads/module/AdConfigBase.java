/*
 * Base for ad configurations that collects ad unit ids per ad format, each in a map keyed by site
 * id. The maps are filled through chainable put methods before a subclass loads the ads.
 */
package ads.module;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AdConfigBase implements AdConfig {
    /**
     * Each map links a site id to an ad id. Putting the same site id again replaces the earlier ad
     * id, since these are plain HashMaps.
     */
    protected final Map<String, String> bannerIds = new HashMap<>();
    protected final Map<String, String> interstitialIds = new HashMap<>();
    protected final Map<String, String> rectIds = new HashMap<>();
    protected final Map<String, String> nativeIds = new HashMap<>();
    protected final Map<String, String> splashIds = new HashMap<>();
    protected final List<String> sites = new ArrayList<>();

    /**
     * Returns this, so several puts can be chained in one expression.
     */
    public AdConfigBase putInterstitialId(String siteId, String adId) {
        interstitialIds.put(siteId, adId);
        return this;
    }

    public AdConfigBase putRectId(String siteId, String adId) {
        rectIds.put(siteId, adId);
        return this;
    }

    public AdConfigBase putBannerId(String siteId, String adId) {
        bannerIds.put(siteId, adId);
        return this;
    }

    public AdConfigBase putNativeId(String siteId, String adId) {
        nativeIds.put(siteId, adId);
        return this;
    }
}
