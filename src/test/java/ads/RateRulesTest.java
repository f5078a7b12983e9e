/*
 * Robolectric tests of the rate prompt: whether AdManager asks for it after init, which gift
 * RateDialog offers for the stored show counts, what star clicks do, and how exit waits for the
 * exit ad. The tests set state in RateStore and in the gift store's preferences directly before
 * showing the dialog.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ijoysoft.appwall.GiftHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import app.ads.admob.AdmobProvider;
import app.ads.strategy.AdStrategy;
import app.ads.strategy.RandomTrafficStrategy;
import testing.TestApp;

/**
 * The rules of the rate prompt: when it is due, which gift it offers, what a star does.
 */
@RunWith(RobolectricTestRunner.class)
public class RateRulesTest {

    @Test
    public void firstBootForcesThePromptOnceAndRatingTurnsItOff() {
        // The first init counts as a first boot, so shouldShowRate is expected to be true despite
        // showChance 0, and the first-boot flag is expected to be cleared.
        assertTrue(initAds());
        assertFalse(RateStore.getInstance().isFirstBoot());
        // The next process draws against showChance, here 0.
        assertFalse(initAds());

        // With rating turned off, the prompt is expected to stay away even on a first boot.
        RateStore.getInstance().setFirstBoot(true);
        RateStore.getInstance().setRateEnabled(false);
        assertFalse(initAds());
    }

    @Test
    public void giftIsOfferedFromTheThirdPromptToTheFirstNotShownAMultipleOfThreeTimes() {
        Activity activity = TestApp.start(false).get();
        assertNull(offered(activity, 0));
        // The first gift's rating is 0, so it goes last: Block Puzzle, Word Search, Sudoku, Bubble
        // Shooter, Solitaire.
        assertEquals("Block Puzzle", offered(activity, 2));
        // The show count of each gift is kept in the gift store's preferences under key(app), and
        // writing these counts steers which gift is chosen.
        SharedPreferences counts = GiftHelper.getInstance().getGiftStore().getPreferences();
        counts.edit().putInt(key("blocks"), 3).putInt(key("words"), 6).putInt(key("sudoku"), 0).commit();
        assertEquals("Sudoku", offered(activity, 2));
        counts.edit().putInt(key("sudoku"), 3).commit();
        assertEquals("Sudoku", offered(activity, 2));
        counts.edit().putInt(key("sudoku"), 6).putInt(key("bubbles"), 9).putInt(key("cards"), 9).commit();
        assertEquals("Block Puzzle", offered(activity, 2));
        // Offering a gift is expected to add one to its count: blocks was 3 and reads back as 4.
        assertEquals(4, counts.getInt(key("blocks"), 0));
    }

    @Test
    public void threeStarsOrFewerShowThePromptFourOrMoreGoOn() {
        Activity activity = TestApp.start(false).get();
        AtomicInteger completed = new AtomicInteger();
        RateDialog.show(null, activity, completed::incrementAndGet);
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        ViewGroup stars = (ViewGroup) dialog.findViewById(R.id.adv_rate_star_container);
        // Clicking the third star (index 2) is expected to select stars 0 to 2, reveal the prompt
        // and leave the dialog open without completing.
        stars.getChildAt(2).performClick();
        for (int i = 0; i < 5; i++) {
            assertEquals(i <= 2, stars.getChildAt(i).isSelected());
        }
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.adv_rate_prompt).getVisibility());
        assertEquals(0, completed.get());

        // A click on the fourth star is expected to dismiss the dialog and run the completion
        // synchronously.
        stars.getChildAt(3).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, completed.get());
    }

    @Test
    public void exitShowsTheExitAdAndGoesOnAfterIt() {
        Activity activity = TestApp.start(false).get();
        AtomicInteger completed = new AtomicInteger();
        RateDialog.show(new RandomTrafficStrategy().setSiteId("ADMOB_INTERSTITIAL_MAIN"), activity,
                completed::incrementAndGet);
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.adv_rate_exit).performClick();
        assertFalse(dialog.isShowing());
        // TestApp.idle runs only what is due now; the completion is expected to run only after the
        // looper moves a further 2000 ms.
        TestApp.idle();
        assertEquals(0, completed.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, completed.get());

        // Without an exit ad, exit goes on at once.
        RateDialog.show(null, activity, completed::incrementAndGet);
        ShadowDialog.getLatestDialog().findViewById(R.id.adv_rate_exit).performClick();
        assertEquals(2, completed.get());
    }

    /**
     * Starts from a reset app, inits RateStore and then AdManager, and uses showChance 0 so the
     * random draw never favours the prompt.
     */
    private static boolean initAds() {
        TestApp.reset();
        RateStore.getInstance().init(RuntimeEnvironment.getApplication());
        AdManager.with((AdStrategy) null).init(RuntimeEnvironment.getApplication(),
                new AdConfig().setShowChance(0).addAdUnit(new AdmobProvider()));
        return AdManager.with((AdStrategy) null).shouldShowRate();
    }

    private static String offered(Activity activity, int earlierPrompts) {
        // The rate count is set to the number of earlier prompts; with 0 no gift view is expected,
        // and with 2 a gift view is expected.
        RateStore.getInstance().setRateCount(earlierPrompts);
        RateDialog.show(null, activity, null);
        View gift = ShadowDialog.getLatestDialog().findViewById(R.id.adv_rate_gift_container);
        // Dismissing before returning means each call has only its own dialog open.
        RateDialog.dismissCurrent();
        return gift == null ? null : ((TextView) gift.findViewById(R.id.adv_gift_title)).getText().toString();
    }

    private static String key(String app) {
        // A fixed prefix joined to the gift's package, so key("blocks") names the count for
        // com.example.gift.blocks.
        return "preference_rate_show_com.example.gift." + app;
    }
}
