/*
 * Drives the gift, privacy and rate features the way the Lua script calls them, one scenario per
 * test. Each test boots AppActivity through TestApp.start, makes an AppUtil call, then checks the
 * activities started, the dialogs shown and the calls logged back to the script. Checks come only
 * after the main looper is idled, or run on for a set time with idleFor where the test waits on a
 * delay. An activity the app starts stays an intent until TestApp.startedActivity builds it, so a
 * test pauses and resumes AppActivity itself, as the host would around the started screen.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ijoysoft.appwall.GiftActivity;
import com.ijoysoft.appwall.GiftDisplayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import ads.R;
import ads.RateDialog;
import ads.RateStore;
import testing.TestApp;

/**
 * App wall, gift ads, privacy policy and the back key's rate prompt, each from the script's call.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftJobsTest {

    @Test
    public void appWallShowsTheGiftsAndTellsTheScriptTheNewCount() {
        // Not a first boot, so interstitials are allowed and the rate prompt is not forced.
        ActivityController<AppActivity> app = TestApp.start(false);
        // Two ready gifts are marked new in the shipped list.
        assertEquals("2", AppUtil.getAppWallNum("wall"));
        AppUtil.appWallBtn();
        TestApp.idle();
        // The wall now covers AppActivity; its later resume is what makes it report back to the
        // script.
        app.pause();
        GiftActivity wall = TestApp.startedActivity(GiftActivity.class).get();
        TestApp.idle();
        ViewPager pager = (ViewPager) wall.findViewById(R.id.gift_pager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.getChildAt(0).findViewById(R.id.gift_install).performClick();
        // startedActivity already consumed the wall's intent, so the next one is the store page
        // opened by the install button.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.gift.cards",
                store.getDataString());

        app.resume();
        TestApp.idle();
        // The logged call carries the new count, 0 where getAppWallNum gave "2" before the wall
        // was seen.
        assertEquals(Arrays.asList("global wall 0"), TestApp.lua());
    }

    @Test
    public void giftStandsInForTheInterstitialAndTheScriptHearsWhenItCloses() {
        // On the first boot interstitials are off, so the gift is the fallback.
        TestApp.start(true);
        // The 5 comes back in both logged calls, first in the call and then in its release.
        AppUtil.showInterstitialAdvRun(5);
        TestApp.idle();
        ActivityController<GiftDisplayActivity> gift = TestApp.startedActivity(GiftDisplayActivity.class);
        assertEquals("Solitaire", ((TextView) gift.get().findViewById(R.id.gift_title)).getText().toString());
        assertEquals(3, ((ViewGroup) gift.get().findViewById(R.id.gift_others)).getChildCount());
        // Nothing reaches the script while the gift is open.
        assertTrue(TestApp.lua().isEmpty());

        gift.get().findViewById(R.id.gift_close).performClick();
        // Closing only asks the activity to finish; Robolectric does not run the rest of its
        // lifecycle, so the controller does it here.
        gift.pause().stop().destroy();
        // Three seconds of looper time let the delayed callbacks run before the log is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(Arrays.asList("call 5 a", "release 5"), TestApp.lua());
    }

    @Test
    public void everyThirdStartUpShowsTheGiftExitAd() {
        AppActivity activity = TestApp.start(false).get();
        // The stored count starts at 1; this start-up raises it to 2 and is one that opens the
        // gift wall.
        activity.getPreferences(Context.MODE_PRIVATE).edit().putInt("preference_show_count", 1).commit();
        AppUtil._showInterstitialAfterMain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // startedActivity throws unless GiftActivity is the next started activity, so this line is
        // the check.
        TestApp.startedActivity(GiftActivity.class);
        assertEquals(2, activity.getPreferences(Context.MODE_PRIVATE).getInt("preference_show_count", 0));
    }

    @Test
    public void withoutAStartUpInterstitialTheWallOpensAfterIt() {
        // A first boot shows no start-up interstitial, so after 2600 ms the wall opens in its
        // place.
        TestApp.start(true);
        AppUtil._showInterstitialAfterMain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        TestApp.startedActivity(GiftActivity.class);
    }

    @Test
    public void privacyPolicyIsShownUntilAgreedThenTheStartUpAdRuns() {
        TestApp.start(false);
        AppUtil.showPrivacyPolicyDialog();
        TestApp.idle();
        AlertDialog policy = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(policy.isShowing());
        // Agreeing dismisses the policy and lets the start-up ad begin.
        policy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        // The start-up ad's loading indicator.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // Clears the latest alert, so the check below sees only a dialog opened by the second
        // call.
        ShadowAlertDialog.reset();
        AppUtil.showPrivacyPolicyDialog();
        TestApp.idle();
        // Once agreed, the policy is not shown again.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backKeyRatePromptLowStarsShowThePromptHighStarsOpenTheStoreAndExit() {
        TestApp.start(true);
        // The first boot forces the rate prompt on back.
        AppUtil.onKeyDownBack(3);
        TestApp.idle();
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        ViewGroup stars = (ViewGroup) dialog.findViewById(R.id.adv_rate_star_container);
        // Index 1 is the second star, a low rating: the prompt text appears, the dialog stays and
        // rating is turned off.
        stars.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.adv_rate_prompt).getVisibility());
        assertTrue(dialog.isShowing());
        assertFalse(RateStore.getInstance().isRateEnabled());

        // Index 4 is the fifth star: the dialog closes and the store opens for this app's own
        // package.
        stars.getChildAt(4).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + RuntimeEnvironment.getApplication().getPackageName(),
                store.getDataString());
        // A high rating also ends in the exit, which AdJobsTest.runUntilExit drives to its end.
        AdJobsTest.runUntilExit();
    }

    @Test
    public void fromTheThirdPromptAGiftIsOfferedAndCounted() {
        TestApp.start(true);
        // With two prompts already counted, this one is the third.
        RateStore.getInstance().setRateCount(2);
        AppUtil.onKeyDownBack(3);
        TestApp.idle();
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        View gift = dialog.findViewById(R.id.adv_rate_gift_container);
        assertNotNull(gift);
        assertEquals("Block Puzzle", ((TextView) gift.findViewById(R.id.adv_gift_title)).getText().toString());
        // Each gift's shown count is kept under its package name; this offer is the first for this
        // gift.
        assertEquals(1, com.ijoysoft.appwall.GiftHelper.getInstance().getGiftStore().getPreferences().getInt("preference_rate_show_com.example.gift.blocks", 0));
        // Showing the prompt raised the count from 2 to 3.
        assertEquals(3, RateStore.getInstance().getRateCount());

        // The first boot has no exit ad, so exit goes straight on to the exit.
        dialog.findViewById(R.id.adv_rate_exit).performClick();
        assertFalse(dialog.isShowing());
        AdJobsTest.runUntilExit();
    }
}
