/*
 * Checks how a random-traffic strategy caches its loader. Asking getAd twice for the same type
 * returns the very same loader. A request for another type replaces the cached one, so going back
 * to the first type yields a new instance.
 */
package app.ads.strategy;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.loader.AdLoader;
import ads.loader.AdLoaderRegistry;
import ads.loader.BannerLoaderChain;
import ads.loader.InterstitialChain;
import ads.loader.NativeChain;

/**
 * A strategy keeps the loader of the type last asked for, and builds it again after another type.
 */
@RunWith(RobolectricTestRunner.class)
public class StrategyCacheTest {

    @Test
    public void loaderIsKeptForTheSameTypeAndRebuiltAfterAnother() {
        AdLoaderRegistry registry = new AdLoaderRegistry();
        AdStrategyBase strategy = new RandomTrafficStrategy().setSiteId("MAIN");
        AdLoader interstitial = strategy.getAd(3, registry);
        assertTrue(interstitial instanceof InterstitialChain);
        assertSame(interstitial, strategy.getAd(3, registry));

        assertTrue(strategy.getAd(2, registry) instanceof BannerLoaderChain);
        // The banner request replaced the cached interstitial chain, so type 3 now gets a new
        // object.
        assertNotSame(interstitial, strategy.getAd(3, registry));
        assertTrue(strategy.getAd(1, registry) instanceof NativeChain);
        // Types 4, 5 and 9 have no loader, and getAd returns null for each of them.
        assertNull(strategy.getAd(4, registry));
        assertNull(strategy.getAd(5, registry));
        assertNull(strategy.getAd(9, registry));
    }
}
