/*
 * Robolectric tests of AdManager's enter interstitial and gift flows, run with a fake loader and a
 * fake ad. The main looper is advanced by hand so the 3000 ms timeout falls at an exact moment.
 * Each time a flow goes on, it runs next, which increments the counter the assertions read.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ijoysoft.appwall.GiftDisplayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import ads.core.ChainedAdListener;
import ads.loader.InterstitialLoader;
import ads.view.InterstitialAd;
import app.ads.strategy.AdStrategy;
import testing.TestApp;

/**
 * The enter interstitial and the gift go on after 3000 ms when they have not opened, and only then.
 */
@RunWith(RobolectricTestRunner.class)
public class AdTimeoutTest {

    /**
     * JUnit builds a new test instance for every test method, so the count starts at 0 in each.
     */
    private final AtomicInteger continued = new AtomicInteger();
    private final Runnable next = continued::incrementAndGet;

    @Test
    public void enterAdThatNeverOpensIsLeftAfterThreeSeconds() {
        Activity activity = TestApp.start(false).get();
        Ad ad = new Ad();
        assertTrue(AdManager.with(serving(ad)).showEnterInterstitialAdv(activity, false, next));
        // 2999 ms is one short of the timeout, and the next 1 ms crosses it.
        wait(2999);
        assertEquals(0, continued.get());
        wait(1);
        assertEquals(1, continued.get());
        // Once the flow gives up, it is expected to have called setListener(null) on the ad.
        assertNull(ad.listener);
    }

    @Test
    public void enterAdThatOpensGoesOnWhenItCloses() {
        Activity activity = TestApp.start(false).get();
        Ad ad = new Ad();
        AdManager.with(serving(ad)).showEnterInterstitialAdv(activity, false, next);
        // The ad reports onClosed first; the test expects no timeout over the next 3000 ms and
        // isEntered to be true, with next running only at the later onShown.
        ad.listener.onClosed();
        wait(3000);
        assertEquals(0, continued.get());
        assertTrue(AdManager.with((AdStrategy) null).isEntered());
        ad.listener.onShown();
        assertEquals(1, continued.get());

        // Without an ad the flow goes on at once.
        assertFalse(AdManager.with(serving(null)).showEnterInterstitialAdv(activity, false, next));
        // The false return and the count of 2 are checked with no idling in between, so next is
        // expected to run synchronously.
        assertEquals(2, continued.get());
    }

    @Test
    public void giftThatNeverOpensIsLeftAfterThreeSecondsOneThatOpensGoesOnWhenItCloses() {
        Activity activity = TestApp.start(true).get();
        AdManager.with(serving(null)).showInterstitialWithGift(activity, false, next);
        // The gift screen opens and is destroyed before any time passes; after a full 3000 ms,
        // next is expected to have run once, not twice.
        TestApp.startedActivity(GiftDisplayActivity.class).pause().stop().destroy();
        wait(3000);
        assertEquals(1, continued.get());

        AdManager.with(serving(null)).showInterstitialWithGift(activity, false, next);
        // This time the gift screen is not started, so the flow waits with adShowing set.
        assertTrue(AdManager.with((AdStrategy) null).adShowing);
        wait(3000);
        assertEquals(2, continued.get());
        // Opened later than that, it still tells its close.
        ActivityController<GiftDisplayActivity> late = TestApp.startedActivity(GiftDisplayActivity.class);
        // The timeout is expected to have cleared adShowing before this late open.
        assertFalse(AdManager.with((AdStrategy) null).adShowing);
        late.pause().stop().destroy();
        assertEquals(3, continued.get());
    }

    private static void wait(int millis) {
        // Robolectric's paused looper runs only the tasks due within the span, and its clock moves
        // exactly this far.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A strategy whose interstitial loader holds the given ad, ready when there is one.
     */
    private static AdStrategy serving(final Ad ad) {
        // getInterstitialAd and isLoaded answer from the captured ad; the other loader calls do
        // nothing.
        final InterstitialLoader loader = new InterstitialLoader() {
            @Override
            public InterstitialAd getInterstitialAd() {
                return ad;
            }

            @Override
            public boolean isLoaded() {
                return ad != null;
            }

            @Override
            public void setPaused(boolean paused) {
            }

            @Override
            public void preloadAd() {
            }

            @Override
            public int getType() {
                return 3;
            }

            @Override
            public void setEnabled(boolean enabled) {
            }
        };
        // The strategy ignores both arguments and hands out this one loader for every request.
        return (type, registry) -> loader;
    }

    /**
     * An interstitial that shows nothing itself and keeps its listener, so the test can fire
     * onShown and onClosed by hand.
     */
    private static class Ad extends InterstitialAd {
        ChainedAdListener listener;

        Ad() {
            super(null);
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
        }

        @Override
        public boolean isLoaded() {
            return true;
        }

        @Override
        public boolean isLoading() {
            return false;
        }
    }
}
