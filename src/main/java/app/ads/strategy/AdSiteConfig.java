/*
 * Pairs a sub-site id with the weight strategies give it when building weighted choices.
 */
package app.ads.strategy;

public class AdSiteConfig {
    private String siteId;
    private int weight;

    public String getSiteId() {
        return siteId;
    }

    public int getWeight() {
        return weight;
    }
}
