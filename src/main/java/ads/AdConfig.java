/*
 * Holds the ad settings that AdManager reads: on/off flags, delays in milliseconds, the rating
 * chance, native options and named ad-unit configs. Each setter returns this so calls chain, as in
 * new AdConfig().setBannerOn(false).setShowChance(0.5f). Fields without a setter here keep the
 * defaults given below. AdManager.init stores one instance, and later code reads it through
 * AdManager.getConfig.
 */
package ads;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class AdConfig {
    private boolean bannerOn = true;
    private boolean nativeOn = true;
    private boolean interstitialOn = true;
    private boolean rewardOn = true;

    private boolean enterOn = true;
    private boolean preloadOnEnter = true;

    private boolean preloadOnGift = true;
    private boolean preloadOnExit = true;

    /**
     * Milliseconds. showGiftAd keeps the loading indicator up for enterDelay before GiftShowTask
     * opens the app wall. giftDelay is the wait before a delayed interstitial or gift show, and
     * also the wait before the exit continuation after an exit ad closes.
     */
    private int enterDelay = 2000;
    private int giftDelay = 2000;

    private boolean adCacheOnly = false;
    private boolean skipExitDialog = false;
    /**
     * Defaults to false. init uses it only to choose the AdLog level: 1 when set, 3 otherwise.
     */
    private boolean retryOnFail;
    private boolean debugMode = false;
    private boolean nativeLoadAll = true;
    /**
     * Fraction used by shouldShowRate. A draw from 0 to 99 passes when it is below showChance
     * times 100, so 0 passes no draw and any value of 1 or more passes every draw.
     */
    private float showChance = 1;
    private boolean preloadOnBoot = false;
    private int nativeCount = 1;
    private boolean nativeAutoRefresh = true;
    /**
     * RateDialog reads this to choose its second layout, background and star images.
     */
    private boolean loadOnStart;
    /**
     * Milliseconds that scheduleNextCheck waits after a delayed show before PendingCheckTask hides
     * the loading indicator.
     */
    private int exitDelay = 500;
    /**
     * Keyed by each unit's getName, so adding a unit whose name is already present replaces the
     * earlier one. init needs a unit named ADMOB that is an AdmobProvider.
     */
    private Map<String, ads.module.AdConfig> adUnits = new HashMap<>();

    public int getGiftDelay() {
        return giftDelay;
    }

    public AdConfig setShowChance(float showChance) {
        this.showChance = showChance;
        return this;
    }

    public AdConfig addAdUnit(ads.module.AdConfig config) {
        adUnits.put(config.getName(), config);
        return this;
    }

    public AdConfig setBannerOn(boolean enabled) {
        this.bannerOn = enabled;
        return this;
    }

    public ads.module.AdConfig getAdUnit(String name){
        return adUnits.get(name);
    }

    public int getExitDelay() {
        return exitDelay;
    }

    public AdConfig setPreloadOnGift(boolean preloadOnGift) {
        this.preloadOnGift = preloadOnGift;
        return this;
    }

    public int getEnterDelay() {
        return enterDelay;
    }

    public AdConfig setSkipExitDialog(boolean skipExitDialog) {
        this.skipExitDialog = skipExitDialog;
        return this;
    }

    public int getNativeCount() {
        return nativeCount;
    }

    public AdConfig setPreloadOnEnter(boolean preloadOnEnter) {
        this.preloadOnEnter = preloadOnEnter;
        return this;
    }

    public float getShowChance() {
        return showChance;
    }

    public AdConfig setRetryOnFail(boolean retryOnFail) {
        this.retryOnFail = retryOnFail;
        return this;
    }

    public AdConfig setLoadOnStart(boolean loadOnStart){
        this.loadOnStart = loadOnStart;
        return this;
    }

    public Collection<ads.module.AdConfig> getAdUnits(){
        return adUnits.values();
    }

    public AdConfig setAdCacheOnly(boolean adOnly) {
        this.adCacheOnly = adOnly;
        return this;
    }

    public boolean isBannerOn() {
        return bannerOn;
    }

    public AdConfig setRewardOn(boolean rewardOn) {
        this.rewardOn = rewardOn;
        return this;
    }

    public boolean isEnterOn() {
        return enterOn;
    }

    public AdConfig setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public boolean isPreloadOnGift() {
        return preloadOnGift;
    }

    public boolean isSkipExitDialog() {
        return skipExitDialog;
    }

    public boolean isPreloadOnExit() {
        return preloadOnExit;
    }

    public boolean isPreloadOnEnter() {
        return preloadOnEnter;
    }

    public boolean isRetryOnFail() {
        return retryOnFail;
    }

    public boolean isInterstitialOn() {
        return interstitialOn;
    }

    public boolean isNativeAutoRefresh() {
        return nativeAutoRefresh;
    }

    public boolean isLoadOnStart() {
        return loadOnStart;
    }

    public boolean isNativeOn() {
        return nativeOn;
    }

    public boolean isAdCacheOnly() {
        return adCacheOnly;
    }

    public boolean isRewardOn() {
        return rewardOn;
    }

    public boolean isNativeLoadAll() {
        return nativeLoadAll;
    }
}
