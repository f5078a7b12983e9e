/*
 * Checks that a single first-boot start of AppActivity sets up every static piece. That means an
 * initialized push daemon, an ad config with its unit, AppUtil's activity reference, the games
 * client, and a banner that is attached and loaded.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.AdManager;
import app.ads.strategy.AdStrategy;
import app.push.daemon.Daemon;
import testing.TestApp;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startSetsAdsBridgeBannerAndRemindersGoing() {
        AppActivity activity = TestApp.start(true).get();

        assertTrue(Daemon.getInstance().isInitialized());
        assertNotNull(AdManager.with((AdStrategy) null).getConfig().getAdUnit("ADMOB"));
        assertSame(activity, AppUtil.activity);
        assertNotNull(RankGoogleServer.mGoogleApiClient);
        assertNotNull(AppActivity.mBannerLayout.getParent());
        // The banner has loaded into its slot, which the loader shows once it has.
        assertEquals(View.VISIBLE, AppActivity.mBannerLayout.getVisibility());
        // Exactly one child: the loaded banner view.
        assertEquals(1, AppActivity.mBannerLayout.getChildCount());
    }
}
