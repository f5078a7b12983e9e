/*
 * Robolectric tests of GiftDisplayManager's choice of gift. show opens GiftDisplayActivity and the
 * test reads the title it displays. Installing a gift's package through TestApp is expected to
 * take that gift out of the rotation, and hasGift to turn false once none is left.
 */
package ads.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ijoysoft.appwall.GiftDisplayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.R;
import testing.TestApp;

/**
 * The gift ad keeps one gift for three shows, then turns to the next one that is ready.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftRotationTest {

    @Test
    public void giftTurnsAfterThreeShowsAndSkipsInstalledApps() {
        Activity activity = TestApp.start(false).get();
        for (int i = 0; i < 3; i++) {
            assertEquals("Solitaire", title(show(activity)));
        }
        GiftDisplayActivity next = show(activity);
        assertEquals("Block Puzzle", title(next));
        // Up to three others, without the current gift.
        assertEquals(3, ((ViewGroup) next.findViewById(R.id.gift_others)).getChildCount());

        // Installing the current gift's package is expected to move the next show straight past it
        // to Word Search.
        TestApp.install("com.example.gift.blocks");
        assertEquals("Word Search", title(show(activity)));

        TestApp.install("com.example.gift.cards");
        TestApp.install("com.example.gift.words");
        TestApp.install("com.example.gift.bubbles");
        // With Block Puzzle, Solitaire, Word Search and Bubble Shooter installed and Sudoku
        // hidden, no gift is expected to remain.
        assertFalse(GiftDisplayManager.hasGift());
    }

    @Test
    public void hiddenGiftsAreNeverShown() {
        TestApp.start(false);
        TestApp.install("com.example.gift.cards");
        TestApp.install("com.example.gift.blocks");
        TestApp.install("com.example.gift.words");
        // Sudoku is hidden by the list; Bubble Shooter is left.
        assertTrue(GiftDisplayManager.hasGift());
        TestApp.install("com.example.gift.bubbles");
        assertFalse(GiftDisplayManager.hasGift());
    }

    private static GiftDisplayActivity show(Activity activity) {
        // show returns nothing, so the opened activity is fetched from TestApp; a null listener is
        // enough here.
        GiftDisplayManager.show(activity, null);
        return TestApp.startedActivity(GiftDisplayActivity.class).get();
    }

    private static String title(Activity gift) {
        return ((TextView) gift.findViewById(R.id.gift_title)).getText().toString();
    }
}
