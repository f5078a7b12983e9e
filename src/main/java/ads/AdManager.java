/*
 * Coordinates ad display for the process through one lazily created instance. init must run first,
 * because it installs the config, the main-looper handler and the native and rewarded loaders;
 * show calls made before it fail on null fields. A show call resolves a loader through the current
 * strategy and loaderCache. It then either shows the ad at once, or shows a loading indicator and
 * posts a task object to the handler. Those tasks, the listeners and the timeout tasks read and
 * write the package-visible fields entered, adShowing, fastLoad, config and handler.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import app.ads.admob.AdmobProvider;
import ads.core.ChainedAdListener;
import ads.gift.GiftDisplayManager;
import ads.loader.AdLoader;
import ads.loader.AdLoaderRegistry;
import ads.loader.BannerLoader;
import ads.loader.InterstitialLoader;
import ads.loader.NativeLoader;
import app.ads.strategy.AdStrategy;
import ads.view.InterstitialAd;

import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.Random;

/**
 * Process-wide ad entry point. with stores a strategy that most calls read once and then reset to
 * null, so each call needs its own with.
 */
public class AdManager {
    private static AdManager instance;

    private NativeAds nativeLoader;
    private RewardedAdLoader rewardedLoader;

    private AdStrategy adProvider;
    /**
     * Makes init run once. Later calls return before touching config, so the first config passed
     * wins.
     */
    private volatile boolean initialized;
    private final AdLoaderRegistry loaderCache = new AdLoaderRegistry();
    boolean fastLoad = true;
    /**
     * True for the process whose init saw RateStore's first-boot flag. shouldShowRate then skips
     * the random draw.
     */
    private boolean forceShow = false;
    /**
     * Set once an interstitial has been shown by InterstitialPreloadTask or an enter ad has
     * opened. showRectAdvAsync skips its interstitial while this is true, and
     * showEnterInterstitialAdv clears it.
     */
    boolean entered = false;
    /**
     * True from just before an enter or gift ad is shown until its listener's onClosed runs.
     * EnterAdTimeoutTask and GiftAdTimeoutTask act only while it is still true.
     */
    boolean adShowing;

    AdConfig config = new AdConfig();
    /**
     * Main-looper handler created by init. Every delayed step of this class and its listeners is
     * posted here.
     */
    Handler handler;

    private AdManager() {
    }

    /**
     * The banner flag, which init passes as isBannerOn, gates both loaders, and each loader is
     * also gated by a config flag. Count and auto refresh are applied before the native load
     * starts.
     */
    private void applyConfig(boolean banner) {
        nativeLoader.setEnabled(banner && config.isInterstitialOn());
        nativeLoader.setAutoRefresh(config.isNativeAutoRefresh());
        nativeLoader.setCount(config.getNativeCount());
        nativeLoader.load();
        rewardedLoader.setEnabled(banner && config.isRewardOn());
    }

    private static AdManager getInstance() {
        if (null == instance) {
            synchronized (AdManager.class) {
                if (null == instance)
                    instance = new AdManager();
            }
        }
        return instance;
    }

    /**
     * The strategy is stored on the shared instance for the next call. with(null) just returns
     * the instance.
     */
    public static AdManager with(AdStrategy strategy) {
        getInstance().adProvider = strategy;
        return getInstance();
    }

    public NativeAdView getNativeAd(int lid, int bid) {
        return nativeLoader.getAd(lid, bid);
    }

    public RewardedVideoAd getRewardedAd(Activity activity) {
        return rewardedLoader.getRewardedAd(activity);
    }

    public void showRectAdv(Activity activity, int delay) {
        showRectAdvAsync(activity, null, delay);
    }

    /**
     * The loader is looked up only for logging. The strategy is cleared here and handed to
     * RateDialog, whose exit button passes it back to with. With no strategy set, the dialog still
     * opens, and its exit path then falls back to running onComplete.
     */
    public void showRateDialog(Activity activity, Runnable onComplete) {
        if (null == adProvider) {
            AdLog.log("AdvManager", "you donot call with() before showRectAdvDialogAsync()");
        } else {
            NativeLoader loader = (NativeLoader) adProvider.getAd(1, loaderCache);
            if (null != loader) {
                AdLog.log("AdvManager", "showRateDialog:loader-->" + loader.getClass().getSimpleName());
            }
        }
        AdStrategy strategy = adProvider;
        adProvider = null;
        RateDialog.show(strategy, activity, onComplete);
    }

    public void showExitAd(Activity activity, boolean showLoading) {
        showGiftAd(activity, showLoading, null);
    }

    /**
     * With no gift ready, the activity is finished when showLoading is set and runnable runs at
     * once, so runnable must not be null. Otherwise runnable runs from the listener when the gift
     * closes or fails, or from GiftAdTimeoutTask after 3000 ms if the gift has not opened by then.
     */
    private boolean showGiftInterstitial(final Activity activity, boolean showLoading, final Runnable runnable) {
        adProvider = null;
        if (!GiftDisplayManager.hasGift()) {
            if (showLoading && null != activity)
                activity.finish();
            runnable.run();
            return false;
        }
        adShowing = true;
        GiftDisplayManager.show(activity, new GiftInterstitialListener(this, runnable, showLoading, activity));
        // Continue anyway if the gift has not closed in time.
        handler.postDelayed(new GiftAdTimeoutTask(this, runnable), 3000);
        return true;
    }

    /**
     * Does nothing, and never calls the listener, when no gift is ready. With showLoading, the
     * indicator appears and InterstitialShowTask shows the gift giftDelay later, 2000 ms by
     * default.
     */
    private void tryShowInterstitial(final Activity activity, boolean showLoading, ChainedAdListener listener) {
        adProvider = null;
        if (!GiftDisplayManager.hasGift())
            return;
        if (!showLoading) {
            GiftDisplayManager.show(activity, listener);
        } else {
            AdProgress.showLoading(activity);
            handler.postDelayed(new InterstitialShowTask(this, activity, listener), config.getGiftDelay());
        }
    }

    /**
     * The strategy is saved first because isInterstitialReady clears it. with restores it for the
     * chosen path.
     */
    public void showInterstitialWithFallback(Activity activity, boolean showLoading, ChainedAdListener listener) {
        AdStrategy strategy = adProvider;
        if (isInterstitialReady())
            AdManager.with(strategy).showInterstitialAdv(activity, showLoading, listener);
        else
            AdManager.with(strategy).tryShowInterstitial(activity, showLoading, listener);
    }

    /**
     * The strategy is saved first because isInterstitialReady clears it. with restores it for the
     * chosen path.
     */
    public void showInterstitialWithGift(Activity activity, boolean showLoading, Runnable runnable) {
        AdStrategy strategy = adProvider;
        if (isInterstitialReady())
            AdManager.with(strategy).showEnterInterstitialAdv(activity, showLoading, runnable);
        else
            AdManager.with(strategy).showGiftInterstitial(activity, showLoading, runnable);
    }

    /**
     * showBanner runs first. With a null shell it returns before reading the strategy, so the
     * strategy is still set here. The interstitial step is skipped while entered is true or
     * banners are off.
     */
    private void showRectAdvAsync(final Activity activity, final ViewGroup shell, int delayTime) {
        showBanner(shell);
        if (entered || !config.isBannerOn()) return;
        if (null == adProvider) {
            AdLog.log("AdvManager", "you donot call with() before showRectAdvDialogAsync()");
            return;
        }
        final InterstitialLoader holder = (InterstitialLoader) adProvider.getAd(3,
                loaderCache);
        adProvider = null;
        AdProgress.showLoading(activity);
        // A delay of 0 or less falls back to 2000 ms, so showRectAdv(activity, 0) waits 2000 ms
        // and showRectAdv(activity, 500) waits 500 ms.
        handler.postDelayed(new InterstitialPreloadTask(this, holder), delayTime > 0 ? delayTime : 2000);
    }

    /**
     * Returns without calling the listener when no strategy is set or the loader has no ad. A
     * non-null listener replaces the ad's current one. With showLoading, the indicator appears,
     * InterstitialTask shows the ad giftDelay later, and PendingCheckTask hides the indicator
     * exitDelay after that. With the defaults that is 2000 ms and then 500 ms.
     */
    public void showInterstitialAdv(final Activity activity, boolean showLoading, ChainedAdListener listener) {
        AdLog.log("AdvManager --> showInterstitialAdv");
        if (null == adProvider) {
            AdLog.log("AdvManager", "you donot call with() before showRectAdvDialogAsync()");
            return;
        }
        final InterstitialLoader holder = (InterstitialLoader) adProvider.getAd(3,
                loaderCache);
        adProvider = null;
        InterstitialAd interstitialAd = holder.getInterstitialAd();
        if (null == interstitialAd) {
            AdLog.log("AdvManager --> showInterstitialAdv failed");
            return;
        }
        if (null != listener)
            interstitialAd.setListener(listener);
        if (!showLoading) {
            interstitialAd.showInterstitial();
        } else {
            AdProgress.showLoading(activity);
            handler.postDelayed(new InterstitialTask(this, interstitialAd), config.getGiftDelay());
        }
    }

    /**
     * Only the first call has any effect, and a null config becomes a default AdConfig. The
     * application context is used for the long-lived objects. loaderCache is configured before the
     * ADMOB unit's ids build the native and rewarded loaders.
     */
    public void init(Context context, AdConfig config) {
        if (initialized) return;
        initialized = true;
        this.config = config == null ? new AdConfig() : config;
        Context appContext = context.getApplicationContext();
        if (appContext instanceof Application) {
            com.lb.library.ActivityTracker.getInstance().register((Application) appContext);
        }
        handler = new Handler(Looper.getMainLooper());
        AdLog.setLevel(this.config.isRetryOnFail() ? 1 : 3);
        RateStore.getInstance().init(appContext);
        // The first-boot flag is read and then cleared at once, so forceShow is true only for the
        // run that first saw it set.
        forceShow = RateStore.getInstance().isFirstBoot();
        if (forceShow)
            RateStore.getInstance().setFirstBoot(false);
        loaderCache.applyConfig(appContext, this.config, forceShow);
        AdmobProvider admobConfig = (AdmobProvider) this.config.getAdUnit("ADMOB");
        nativeLoader = new NativeAds(appContext, admobConfig.getNativeId());
        rewardedLoader = new RewardedAdLoader(appContext, admobConfig.getInterstitialId());
        applyConfig(this.config.isBannerOn());
    }

    public void showBanner(ViewGroup banner) {
        showBannerAdv(banner, null);
    }

    /**
     * A null banner returns before the strategy is read or cleared, so the strategy stays set for
     * the next call.
     */
    public void showBannerAdv(ViewGroup banner, ChainedAdListener listener) {
        if (banner == null) return;
        if (null == adProvider) {
            AdLog.log("AdvManager", "you donot call with() before showBannerAdv()");
            return;
        }
        BannerLoader bannerLoader = (BannerLoader) adProvider.getAd(2, loaderCache);
        adProvider = null;
        bannerLoader.loadBanner(banner, listener);
    }

    public boolean hasGiftAd() {
        return com.ijoysoft.appwall.GiftHelper.getInstance().hasReadyGift();
    }

    /**
     * Returns false, without running runnable, when there is no strategy or no loaded
     * interstitial, so the caller must continue on its own, as RateDialog.onClick does. On true,
     * runnable runs from ExitInterstitialListener giftDelay after the ad closes.
     */
    public boolean showExitInterstitialAdv(Activity activity, Runnable runnable, boolean showLoading) {
        AdLog.log("AdvManager --> showExitInterstitialAdv");
        if (null == adProvider) {
            AdLog.log("AdvManager", "you do not call with() before showRectAdvDialogAsync()");
            return false;
        }
        InterstitialLoader holder = null;
        AdLoader l = adProvider.getAd(3, loaderCache);
        if (null != l) {
            AdLog.log("AdvManager", "showRateDialog:loader-->" + l.getClass().getSimpleName());
            if (l instanceof InterstitialLoader) {
                holder = (InterstitialLoader) l;
            }
        }
        adProvider = null;
        InterstitialAd interstitialAd = null == holder ? null : holder.getInterstitialAd();
        if (null == interstitialAd) {
            AdLog.log("AdvManager --> showExitInterstitialAdv failed");
            return false;
        }
        interstitialAd.setListener(new ExitInterstitialListener(this, showLoading, activity, runnable));
        interstitialAd.showInterstitial();
        return true;
    }

    public boolean isEntered() {
        return entered;
    }

    public void loadRewardedAd(Activity activity) {
        rewardedLoader.loadAd(activity);
    }

    /**
     * Consumes the strategy like the show calls do, so with must be called again before showing.
     * Returns false when no strategy is set.
     */
    public boolean isInterstitialReady() {
        if (null == adProvider) {
            AdLog.log("AdvManager", "you donot call with() before showRectAdvDialogAsync()");
            return false;
        }
        final InterstitialLoader holder = (InterstitialLoader) adProvider.getAd(3, loaderCache);
        adProvider = null;
        return holder.isLoaded();
    }

    /**
     * runnable runs at once when there is no strategy or no ad. Otherwise it runs when the ad
     * closes, or from EnterAdTimeoutTask after 3000 ms if the ad has not opened by then.
     */
    public boolean showEnterInterstitialAdv(final Activity activity, boolean showLoading, final Runnable runnable) {
        AdStrategy strategy = adProvider;
        if (null == strategy) {
            AdLog.log("AdvManager", "you donot call with() before showRectAdvDialogAsync()");
            runnable.run();
            return false;
        }
        final InterstitialLoader holder = (InterstitialLoader) strategy.getAd(3, loaderCache);
        adProvider = null;
        entered = false;
        AdLog.log("AdvManager --> showEnterInterstitialAdv");
        final InterstitialAd interstitialAd = holder.getInterstitialAd();
        if (null == interstitialAd) {
            AdLog.log("AdvManager --> showEnterInterstitialAdv failed");
            runnable.run();
            return false;
        }
        adShowing = true;
        interstitialAd.setListener(new EnterInterstitialListener(this, runnable, showLoading, activity));
        interstitialAd.showInterstitial();
        // Continue anyway if the ad has not opened in time.
        handler.postDelayed(new EnterAdTimeoutTask(this, interstitialAd, runnable), 3000);
        return true;
    }

    final void scheduleNextCheck() {
        handler.postDelayed(new PendingCheckTask(this), config.getExitDelay());
    }

    /**
     * Does not read or clear the strategy. With showLoading, the app wall opens enterDelay later,
     * 2000 ms by default, through GiftShowTask; otherwise it opens at once.
     */
    public void showGiftAd(final Activity activity, boolean showLoading, final Runnable runnable) {
        if (!showLoading) {
            com.ijoysoft.appwall.GiftHelper.getInstance().showAppWall(activity, runnable);
        } else {
            AdProgress.showLoading(activity);
            handler.postDelayed(new GiftShowTask(this, activity, runnable), config.getEnterDelay());
        }
    }

    /**
     * True while rating is enabled, and either on first boot or when a draw from 0 to 99 falls
     * below showChance times 100. For example, 0.5 passes draws 0 to 49, and 1 passes every draw.
     */
    public boolean shouldShowRate() {
        Random rdm = new Random();
        return RateStore.getInstance().isRateEnabled() && (forceShow || rdm.nextInt(100) < config.getShowChance() * 100);
    }

    public AdConfig getConfig() {
        return config;
    }

    /**
     * Consumes the strategy through isInterstitialReady. The gift check runs only when the
     * interstitial is not ready.
     */
    public boolean isAnyAdReady() {
        return isInterstitialReady() || GiftDisplayManager.hasGift();
    }
}
