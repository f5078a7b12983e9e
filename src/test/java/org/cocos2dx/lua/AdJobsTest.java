/*
 * Each test starts AppActivity through TestApp and calls the static AppUtil or AdManager entry
 * point the script would use. It then runs the main looper with TestApp.idle or runOneTask and
 * checks visible state or the script calls logged by TestApp.lua. Ad state lives in statics shared
 * across calls: AppActivity.mBannerLayout, AppUtil.handler and the AdManager instance. start(true)
 * marks a first boot, where interstitials are off, and start(false) a later boot. Message 303 on
 * AppUtil.handler is the exit, which runUntilExit takes off the queue.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAdView;
import com.ijoysoft.appwall.GiftDisplayActivity;
import com.lb.library.progress.CommenProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import ads.AdManager;
import ads.R;
import ads.RateStore;
import app.ads.strategy.AdStrategy;
import testing.TestApp;

/**
 * The ad jobs, each from the call the script makes, as AppActivity joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    @Test
    public void bannerIsHiddenAndShownAgain() {
        TestApp.start(false);
        // Both calls post their view change to the main looper, so it must run before visibility
        // is read.
        AppUtil.hideBannerAdv();
        TestApp.idle();
        assertEquals(View.INVISIBLE, AppActivity.mBannerLayout.getVisibility());
        AppUtil.showBannerAdv();
        TestApp.idle();
        assertEquals(View.VISIBLE, AppActivity.mBannerLayout.getVisibility());
    }

    @Test
    public void interstitialIsReadyOnceLoadedAndNoLongerOnceShown() {
        // With every gift's app installed, no gift stands in for the interstitial.
        for (String app : new String[]{"cards", "blocks", "words", "bubbles"}) {
            TestApp.install("com.example.gift." + app);
        }
        TestApp.start(false);
        // The interstitial loaded during start.
        assertTrue(AppUtil.InterstitialAdvisLoad());
        AppUtil.showInterstitialAdv();
        // One task shows the ad but does not yet let the reload finish.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The ad shown is gone and the next one is loading.
        assertFalse(AppUtil.InterstitialAdvisLoad());
        TestApp.idle();
        assertTrue(AppUtil.InterstitialAdvisLoad());
    }

    @Test
    public void interstitialFallsBackToTheGift() {
        // On the first boot interstitials are off.
        TestApp.start(true);
        // With interstitials off and no gift apps installed, the request opens GiftDisplayActivity
        // instead.
        AppUtil.showInterstitialAdv();
        TestApp.idle();
        TestApp.startedActivity(GiftDisplayActivity.class);
    }

    @Test
    public void scriptIsCalledBackAfterTheInterstitial() {
        TestApp.start(false);
        AppUtil.showInterstitialAdvRun(7);
        TestApp.idle();
        // Script function 7 is called with "a" and then released, so each id is used once.
        assertEquals(Arrays.asList("call 7 a", "release 7"), TestApp.lua());
        // The interstitial was shown, and AdManager reports that through isEntered.
        assertTrue(AdManager.with((AdStrategy) null).isEntered());
    }

    @Test
    public void startUpAdShowsThePreloadedInterstitialBehindTheIndicator() {
        AppActivity activity = TestApp.start(false).get();
        // With the privacy policy already agreed, the dialog call goes straight to the start-up ad
        // and its loading indicator.
        activity.getSharedPreferences("preference_privacy", 0).edit()
                .putBoolean("preference_privacy_agreed", true).commit();
        AppUtil.showPrivacyPolicyDialog();
        TestApp.idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        CommenProgressView progress = findProgressView((ViewGroup) loading.getWindow().getDecorView());
        // A rotation the caller hands over is the one that runs.
        RotateAnimation turn = new RotateAnimation(0, 90);
        progress.setRotateAnimation(turn);
        assertSame(turn, progress.getAnimation());
        assertFalse(AdManager.with((AdStrategy) null).isEntered());

        // The interstitial shows about 2.5 seconds after the indicator, and the dialog closes half
        // a second after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(AdManager.with((AdStrategy) null).isEntered());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(loading.isShowing());
    }

    @Test
    public void backKeyWithoutRatePromptShowsTheExitAdThenExits() {
        TestApp.start(false);
        RateStore.getInstance().setRateEnabled(false);
        // 9 is the id of the script function to call on exit.
        AppUtil.onKeyDownBack(9);
        // With the rate prompt off and not on a first boot, the exit ad runs and queues the exit
        // itself.
        runUntilExit();
        // The exit ad ran the exit, so the script's own exit function was not needed.
        assertTrue(TestApp.lua().isEmpty());
    }

    @Test
    public void backKeyWithoutExitAdCallsTheScriptsExit() {
        TestApp.start(true);
        RateStore.getInstance().setRateEnabled(false);
        AppUtil.onKeyDownBack(9);
        // On a first boot there is no exit ad, so the script's function 9 is called and no exit
        // message is queued.
        TestApp.idle();
        assertEquals(Arrays.asList("call 9 a", "release 9"), TestApp.lua());
        assertFalse(AppUtil.handler.hasMessages(303));
    }

    @Test
    public void rewardedVideoTellsTheScriptLoadRewardAndClose() {
        TestApp.start(false);
        // Stores the three global script function names and reports a video as loaded.
        assertTrue(AppUtil.isRadioLoaded("loaded", "finish", "close"));
        AppUtil.showRewardedVideoAd();
        TestApp.idle();
        // The global functions get an empty argument: finish and close in that order, then loaded
        // once the next video is ready.
        assertEquals(Arrays.asList("global finish ", "global close ", "global loaded "), TestApp.lua());
        assertTrue(AppActivity.isRadioLoaded);
    }

    @Test
    public void nativeAdIsBoundIntoTheCallersLayout() {
        TestApp.start(false);
        // getNativeAd inflates the given layout and puts the ad's text into the view with the
        // given id.
        NativeAdView ad = AdManager.with((AdStrategy) null).getNativeAd(R.layout.adv_rate_gift, R.id.adv_gift_title);
        assertEquals("Open", ((TextView) ad.findViewById(R.id.adv_gift_title)).getText().toString());
        // One ad is kept; the next is loaded to replace it.
        assertNull(AdManager.with((AdStrategy) null).getNativeAd(R.layout.adv_rate_gift, R.id.adv_gift_title));
        TestApp.idle();
        assertNotNull(AdManager.with((AdStrategy) null).getNativeAd(R.layout.adv_rate_gift, R.id.adv_gift_title));
    }

    /**
     * Runs the queued work until the exit (message 303) is due, and takes it off the queue: it
     * would end the test's process.
     */
    static void runUntilExit() {
        // Capped at 100 tasks, so a run that never queues the exit fails the next assertion
        // instead of looping forever.
        for (int i = 0; i < 100 && !AppUtil.handler.hasMessages(303); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(AppUtil.handler.hasMessages(303));
        AppUtil.handler.removeMessages(303);
    }

    private static CommenProgressView findProgressView(ViewGroup group) {
        // Depth-first search of the dialog's view tree; returns null when no progress view is
        // present.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CommenProgressView) return (CommenProgressView) child;
            if (child instanceof ViewGroup && findProgressView((ViewGroup) child) != null)
                return findProgressView((ViewGroup) child);
        }
        return null;
    }
}
