/*
 * Each test starts the activity and calls the static RankGoogleServer or AppUtil method the script
 * would use. It then idles the main looper and reads the script calls that TestApp.lua logs as
 * "call <id> <args>" followed by "release <id>". RankGoogleServer.mGoogleApiClient is the one
 * shared games client. Until login, a sign-in result or an asking commit connects it, submissions
 * and queries hand nothing to the script. Analytics are checked with Mockito static mocks, the
 * language code against the default Locale, and full screen against the decor view's system UI
 * flags.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

import testing.TestApp;

/**
 * Leaderboards, analytics, language and full screen, each from the script's call.
 */
@RunWith(RobolectricTestRunner.class)
public class GameServicesTest {

    /**
     * The flags hideNavigationBar sets; checks mask with them so that other bits do not matter.
     */
    private static final int HIDDEN = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE;

    @Test
    public void leaderboardsSubmitAndHandTheScoresToTheScript() {
        AppActivity activity = TestApp.start(false).get();
        RankGoogleServer.login();
        TestApp.idle();
        // Submitted while connected, so the queries below read these scores back.
        RankGoogleServer.commit("board", 1200, false);
        RankGoogleServer.commit("other", 300, false);
        // Each request, asked before the last one is answered, answers its own function.
        RankGoogleServer.getTopsPlayerScore("board", 4);
        RankGoogleServer.getTopsPlayerScore("other", 5);
        RankGoogleServer.getMyScore("board", 6);
        RankGoogleServer.getMyScore("other", 7);
        TestApp.idle();
        // Top scores answer "board|score", and getMyScore answers "board|rank|score", here rank 1
        // since each board holds one score.
        assertEquals(Arrays.asList("call 4 board|1200", "release 4", "call 5 other|300", "release 5",
                "call 6 board|1|1200", "release 6", "call 7 other|1|300", "release 7"), TestApp.lua());
        // The scores around the player are loaded but not handed on.
        RankGoogleServer.getAllPlayerScore("board", 8);
        TestApp.idle();
        // Still the eight entries from before.
        assertEquals(8, TestApp.lua().size());

        RankGoogleServer.showLeaderboards("board");
        // The leaderboard screen is started for a result, with the board id as an extra.
        Intent board = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("board", board.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
        RankGoogleServer.getAllLeaderboards();
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        RankGoogleServer.disconnect();
        assertFalse(RankGoogleServer.mGoogleApiClient.isConnected());
    }

    @Test
    public void anAccountPickedOnTheSignInScreenConnects() {
        AppActivity activity = TestApp.start(false).get();
        // RC_SIGN_IN with RESULT_OK connects the client, as when an account was picked.
        activity.onActivityResult(RankGoogleServer.RC_SIGN_IN, Activity.RESULT_OK, null);
        TestApp.idle();
        assertTrue(RankGoogleServer.mGoogleApiClient.isConnected());
    }

    @Test
    public void signedOutNothingIsSubmittedOrSentAndOnlyAnAskingCommitConnects() {
        TestApp.start(false);
        // A commit with false does not ask to sign in, so it neither connects nor submits.
        RankGoogleServer.commit("signed-out", 500, false);
        RankGoogleServer.getTopsPlayerScore("signed-out", 4);
        RankGoogleServer.getAllPlayerScore("signed-out", 5);
        TestApp.idle();
        assertFalse(RankGoogleServer.mGoogleApiClient.isConnected());
        RankGoogleServer.getMyScore("signed-out", 6);
        TestApp.idle();
        assertTrue(TestApp.lua().isEmpty());

        // With true the commit connects the client, but the score passed with it is not kept.
        RankGoogleServer.commit("signed-out", 500, true);
        TestApp.idle();
        assertTrue(RankGoogleServer.mGoogleApiClient.isConnected());
        // The score of that commit was dropped, so the board is still empty.
        RankGoogleServer.getTopsPlayerScore("signed-out", 4);
        TestApp.idle();
        assertTrue(TestApp.lua().isEmpty());
    }

    @Test
    public void zeroAndNegativeScoresAreNotSubmitted() {
        TestApp.start(false);
        RankGoogleServer.login();
        TestApp.idle();
        // Scores of 0 and -3 are dropped even though the client is connected and the commit asks.
        RankGoogleServer.commit("low", 0, true);
        RankGoogleServer.commit("low", -3, true);
        RankGoogleServer.getMyScore("low", 6);
        TestApp.idle();
        assertTrue(TestApp.lua().isEmpty());
    }

    @Test
    public void analyticsHandsEventsAndLevelsToTheLibrary() {
        TestApp.start(false);
        // The static mocks only hold inside the try block; closing them brings back the real
        // classes.
        try (MockedStatic<MobclickAgent> agent = mockStatic(MobclickAgent.class);
             MockedStatic<UMGameAgent> game = mockStatic(UMGameAgent.class)) {
            AppUtil.umengCommitEvent("shop", "buy");
            AppUtil.umengCommitLevelStart("3");
            AppUtil.umengCommitLevelFinish("3");
            AppUtil.umengCommitLevelFail("4");
            agent.verify(() -> MobclickAgent.onEvent(any(), eq("shop"), eq("buy")));
            game.verify(() -> UMGameAgent.startLevel("3"));
            game.verify(() -> UMGameAgent.finishLevel("3"));
            game.verify(() -> UMGameAgent.failLevel("4"));
        }
    }

    @Test
    public void languageCodeForTheScript() {
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
            // Simplified Chinese gives 1, traditional Chinese 3, and any other language 2.
            assertEquals(1, AppUtil.getCurLanguage());
            Locale.setDefault(Locale.TRADITIONAL_CHINESE);
            assertEquals(3, AppUtil.getCurLanguage());
            Locale.setDefault(Locale.FRENCH);
            assertEquals(2, AppUtil.getCurLanguage());
        } finally {
            // The default locale is shared by the whole JVM, so it is restored for the other
            // tests.
            Locale.setDefault(before);
        }
    }

    @Test
    public void fullScreenHidesTheBarsAgainThreeSecondsAfterTheyShow() {
        AppActivity activity = TestApp.start(false).get();
        View decor = activity.getWindow().getDecorView();
        AppUtil.hideNavigationBar();
        assertEquals(HIDDEN, decor.getSystemUiVisibility() & HIDDEN);

        AppUtil.setNavigationBar();
        // setNavigationBar makes the navigation bar translucent and watches for the bars coming
        // back.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0);
        decor.setSystemUiVisibility(0);
        // Acts as if the bars had reappeared, which sets the re-hide timer going.
        decor.dispatchSystemUiVisibilityChanged(0);
        // At 2999 ms the bars are still showing; one more millisecond, at 3000 ms, hides them
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertEquals(0, decor.getSystemUiVisibility() & HIDDEN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(HIDDEN, decor.getSystemUiVisibility() & HIDDEN);
    }
}
