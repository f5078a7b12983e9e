/*
 * Robolectric tests of the ad loaders, fed by fake agent factories whose agents answer at once or
 * when the test says. Events records every loaded or failed report in order. The banner test
 * checks slot visibility and the fallback agent, the chain test records which loaders ran, the
 * interstitial test drives its agents by hand through preload, hand-out and reload, and the
 * registry test collects the switch calls each loader gets.
 */
package ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.AdConfig;
import ads.core.ChainedAdListener;
import ads.core.WeightedPicker;
import ads.view.BannerAd;
import ads.view.InterstitialAd;

/**
 * The loaders' rules: banner fallback and chain order, interstitial pause and preload, and the
 * switches that the registry sets from the config.
 */
@RunWith(RobolectricTestRunner.class)
public class LoaderRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for every test, so seen starts empty in each.
     */
    private final Events events = new Events();

    @Test
    public void bannerSlotStaysHiddenUntilTheFirstOrFallbackAgentLoads() {
        FrameLayout slot = new FrameLayout(context);
        // The first agent fails and the second loads: the slot is expected to be visible with a
        // single loaded report, so the first failure is not passed on.
        new DefaultBannerLoader(banners(false, true)).loadBanner(slot, events);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals(Arrays.asList("loaded"), events.seen);

        events.seen.clear();
        // When both agents fail, the slot is expected to be gone, with exactly one failed report.
        new DefaultBannerLoader(banners(false, false)).loadBanner(slot, events);
        assertEquals(View.GONE, slot.getVisibility());
        assertEquals(Arrays.asList("failed"), events.seen);

        events.seen.clear();
        // A missing second agent (the factory returns null) is expected to end the same way as a
        // failing one.
        new DefaultBannerLoader(banners(false, null)).loadBanner(slot, events);
        assertEquals(Arrays.asList("failed"), events.seen);

        FrameLayout untouched = new FrameLayout(context);
        // A disabled loader is expected not to touch the slot, so the new FrameLayout keeps its
        // default visibility even though its first agent would load.
        DefaultBannerLoader off = new DefaultBannerLoader(banners(true, null));
        off.setEnabled(false);
        off.loadBanner(untouched, events);
        assertEquals(View.VISIBLE, untouched.getVisibility());
    }

    @Test
    public void chainTriesTheMainLoaderThenTheOthersUntilOneLoads() {
        List<String> tried = new ArrayList<>();
        List<WeightedPicker.WeightedItem<BannerLoader>> others = new ArrayList<>();
        others.add(new WeightedPicker.WeightedItem<BannerLoader>(new Named("a", false, tried), 1));
        others.add(new WeightedPicker.WeightedItem<BannerLoader>(new Named("b", true, tried), 1));
        others.add(new WeightedPicker.WeightedItem<BannerLoader>(new Named("c", true, tried), 1));
        // With the last argument false, the others run in list order: main fails, a fails, b loads
        // and c is never reached, and the chain passes on every failure before the next try.
        new BannerLoaderChain(new Named("main", false, tried), others, false).loadBanner(new FrameLayout(context), events);
        assertEquals(Arrays.asList("main", "a", "b"), tried);
        assertEquals(Arrays.asList("failed", "failed", "loaded"), events.seen);

        // Shuffled by weight, a loader of weight 0 is never tried.
        tried.clear();
        others.clear();
        others.add(new WeightedPicker.WeightedItem<BannerLoader>(new Named("zero", true, tried), 0));
        others.add(new WeightedPicker.WeightedItem<BannerLoader>(new Named("one", false, tried), 1));
        // With no main loader and shuffling on, "zero" is never tried even though it would load;
        // "one" fails, and no loader is left.
        new BannerLoaderChain(null, others, true).loadBanner(new FrameLayout(context), events);
        assertEquals(Arrays.asList("one"), tried);
    }

    @Test
    public void interstitialLoaderPreloadsOnceAndLoadsAgainOnceALoadEnds() {
        Interstitials agents = new Interstitials();
        DefaultInterstitialLoader loader = new DefaultInterstitialLoader(agents);
        // Before setEnabled(true), preloading is expected to create no agent.
        loader.preloadAd();
        assertEquals(0, agents.made.size());

        loader.setEnabled(true);
        loader.preloadAd();
        // Two preloads while the first agent is still loading are expected to make one agent, not
        // two.
        loader.preloadAd();
        assertEquals(1, agents.made.size());
        assertNull(loader.getInterstitialAd());
        assertFalse(loader.isLoaded());

        // answer(true) reports success through the listener that the loader gave the agent.
        agents.made.get(0).answer(true);
        assertTrue(loader.isLoaded());
        // The loaded agent is handed out and the next one starts; while it loads, none is handed out.
        assertSame(agents.made.get(0), loader.getInterstitialAd());
        assertEquals(2, agents.made.size());
        assertNull(loader.getInterstitialAd());
        assertEquals(2, agents.made.size());

        // The new agent fails: the fallback agent (id 2) takes its place. Its failure, or a failure
        // with no fallback, ends the load, and the next request loads again.
        agents.made.get(1).answer(false);
        assertEquals(3, agents.made.size());
        assertEquals(2, agents.made.get(2).id);
        agents.made.get(2).answer(false);
        assertEquals(3, agents.made.size());
        // Once the load has ended, a single preload is expected to start exactly one new agent.
        loader.preloadAd();
        assertEquals(4, agents.made.size());
        // From here the factory returns null for id 2, so the failure of the fourth agent has no
        // fallback and ends the load at once.
        agents.fallback = false;
        agents.made.get(3).answer(false);
        loader.preloadAd();
        assertEquals(5, agents.made.size());

        // Disabling is expected to drop the ready state and stop handing out agents.
        loader.setEnabled(false);
        assertFalse(loader.isLoaded());
        assertNull(loader.getInterstitialAd());
    }

    @Test
    public void registrySwitchesLoadersFromTheConfigAndTheGiftPage() {
        // Each string holds one loader's switch calls in order (setEnabled, then setPaused and
        // preloadAd for the interstitial), so the lists also fix the order of the calls.
        assertEquals(Arrays.asList("native true", "banner true", "interstitial true paused true preload"),
                apply(new AdConfig(), false));
        // The gift page (first boot) keeps native ads and interstitials off unless asked.
        assertEquals(Arrays.asList("native false", "banner true", "interstitial false paused true preload"),
                apply(new AdConfig(), true));
        // Together these three options are expected to turn native ads and interstitials back on
        // for the gift page and to unpause the interstitial loader.
        assertEquals(Arrays.asList("native true", "banner true", "interstitial true paused false preload"),
                apply(new AdConfig().setAdCacheOnly(true).setSkipExitDialog(true).setPreloadOnGift(false), true));
        // Turning the banner off is expected to switch off native ads and interstitials too, and
        // to unpause the interstitial loader.
        assertEquals(Arrays.asList("native false", "banner false", "interstitial false paused false preload"),
                apply(new AdConfig().setBannerOn(false), false));
    }

    private List<String> apply(AdConfig config, boolean giftPage) {
        final List<String> switches = new ArrayList<>();
        // An inline ad unit of the module's AdConfig type, which is not ads.AdConfig, that
        // registers one Switches for each loader kind.
        config.addAdUnit(new ads.module.AdConfig() {
            @Override
            public String getName() {
                return "TEST";
            }

            @Override
            public void loadAds(Context context, AdLoaderRegistry registry) {
                registry.putNativeLoader("n", new Switches(1, "native", switches));
                registry.putBannerLoader("b", new Switches(2, "banner", switches));
                registry.putInterstitialLoader("i", new Switches(3, "interstitial", switches));
            }
        });
        // applyConfig is expected to call loadAds on the unit and then set each registered
        // loader's switches from the config and giftPage.
        new AdLoaderRegistry().applyConfig(context, config, giftPage);
        return switches;
    }

    private AdAgentFactoryOf banners(final boolean first, final Boolean second) {
        return new AdAgentFactoryOf(first, second);
    }

    /**
     * Records only load and fail reports; the other ChainedAdListener callbacks keep their
     * inherited behaviour.
     */
    private static class Events extends ChainedAdListener {
        final List<String> seen = new ArrayList<>();

        @Override
        public void onLoaded() {
            seen.add("loaded");
        }

        @Override
        public void onFailed(String message) {
            seen.add("failed");
        }
    }

    /**
     * Banner agents that answer their load at once: id 0 as first, id 2 as second (none if null).
     */
    private static class AdAgentFactoryOf implements ads.view.AdAgentFactory {
        /**
         * Keyed by agent id; any id other than 0 and 2 finds null and gets no agent.
         */
        private final Map<Integer, Boolean> answers = new HashMap<>();

        AdAgentFactoryOf(boolean first, Boolean second) {
            answers.put(0, first);
            answers.put(2, second);
        }

        @Override
        public BannerAd createAgent(int id) {
            final Boolean loads = answers.get(id);
            if (loads == null) return null;
            return new BannerAd(null) {
                private ChainedAdListener listener;

                @Override
                public void showBanner(android.view.ViewGroup container) {
                }

                @Override
                public void setListener(ChainedAdListener listener) {
                    this.listener = listener;
                }

                @Override
                public void load() {
                    // Answers inside load itself, so the loader has the result before load
                    // returns.
                    if (loads) listener.onLoaded();
                    else listener.onFailed("no fill");
                }

                @Override
                public boolean isLoaded() {
                    // isLoaded stays false even after a successful load, so the loader learns the
                    // result only through the callbacks.
                    return false;
                }

                @Override
                public boolean isLoading() {
                    return false;
                }
            };
        }
    }

    /**
     * A banner loader that records its name when tried, answers at once, and uses its name as the
     * failure message.
     */
    private static class Named implements BannerLoader {
        private final String name;
        private final boolean loads;
        private final List<String> tried;

        Named(String name, boolean loads, List<String> tried) {
            this.name = name;
            this.loads = loads;
            this.tried = tried;
        }

        @Override
        public void loadBanner(android.view.ViewGroup container, ChainedAdListener listener) {
            tried.add(name);
            if (loads) listener.onLoaded();
            else listener.onFailed(name);
        }

        @Override
        public int getType() {
            return 2;
        }

        @Override
        public void setEnabled(boolean enabled) {
        }
    }

    /**
     * Creates an agent for every request and keeps them in creation order, so made.get(n) is the
     * n-th agent created; with fallback off, id 2 yields null and nothing is recorded.
     */
    private static class Interstitials implements ads.view.AdAgentFactory {
        final List<Agent> made = new ArrayList<>();
        boolean fallback = true;

        @Override
        public InterstitialAd createAgent(int id) {
            if (id == 2 && !fallback) return null;
            Agent agent = new Agent(id);
            made.add(agent);
            return agent;
        }
    }

    /**
     * An interstitial whose load only marks it as loading; answer then clears loading, sets loaded
     * and calls the listener, so the test decides when and how each load ends.
     */
    private static class Agent extends InterstitialAd {
        final int id;
        private ChainedAdListener listener;
        private boolean loading;
        private boolean loaded;

        Agent(int id) {
            super(null);
            this.id = id;
        }

        void answer(boolean loads) {
            loading = false;
            loaded = loads;
            if (loads) listener.onLoaded();
            else listener.onFailed("no fill");
        }

        @Override
        public void showInterstitial() {
        }

        @Override
        public void setListener(ChainedAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void load() {
            loading = true;
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public boolean isLoading() {
            return loading;
        }
    }

    /**
     * One fake for all three loader kinds that records the switches the registry sets: setEnabled
     * starts a new entry, and setPaused and preloadAd append to the latest one, so they rely on an
     * entry already being there.
     */
    private static class Switches implements BannerLoader, InterstitialLoader, NativeLoader {
        private final int type;
        private final String name;
        private final List<String> switches;

        Switches(int type, String name, List<String> switches) {
            this.type = type;
            this.name = name;
            this.switches = switches;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public void setEnabled(boolean enabled) {
            switches.add(name + " " + enabled);
        }

        @Override
        public void setPaused(boolean paused) {
            int last = switches.size() - 1;
            switches.set(last, switches.get(last) + " paused " + paused);
        }

        @Override
        public void preloadAd() {
            int last = switches.size() - 1;
            switches.set(last, switches.get(last) + " preload");
        }

        @Override
        public void loadBanner(android.view.ViewGroup container, ChainedAdListener listener) {
        }

        @Override
        public InterstitialAd getInterstitialAd() {
            // Never has an ad, since the registry test looks only at the switch calls.
            return null;
        }

        @Override
        public boolean isLoaded() {
            return false;
        }
    }
}
