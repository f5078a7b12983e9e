package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ads.AdManager;
import app.ads.strategy.AdStrategy;
import app.push.daemon.Daemon;
import testing.Statics;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        Statics.reset();
    }

    @Test
    public void startSetsAdsBridgeBannerAndRemindersGoing() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(Daemon.getInstance().isInitialized());
        assertNotNull(AdManager.with((AdStrategy) null).getConfig().getAdUnit("ADMOB"));
        assertSame(activity, AppUtil.activity);
        assertNotNull(RankGoogleServer.mGoogleApiClient);
        assertNotNull(AppActivity.mBannerLayout.getParent());
        // The banner has loaded into its slot, which the loader showed again.
        assertEquals(View.VISIBLE, AppActivity.mBannerLayout.getVisibility());
        assertEquals(1, AppActivity.mBannerLayout.getChildCount());
    }
}
