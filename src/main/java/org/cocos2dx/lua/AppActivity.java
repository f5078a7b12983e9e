/*
 * Sets up ads, app utilities, the games client and analytics, lays a banner slot over the game
 * view, and listens for rewarded video events. What the script sets and reads sits in static
 * fields. An event reaches the script as a call to the global Lua function named in a field,
 * queued on the GL thread, and a null name drops the event. onResume sends the app wall's new-app
 * count whenever it differs from the last one sent.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.AdConfig;
import ads.AdManager;
import app.ads.admob.AdmobProvider;
import app.ads.strategy.AdStrategyBase;
import app.ads.strategy.RandomTrafficStrategy;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ijoysoft.appwall.AppWallManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * The game's activity: sets the ads, the Lua bridge and the games client going, and holds what the
 * script's calls leave for it (the Lua function names it calls back, the banner slot).
 */
public class AppActivity extends Cocos2dxActivity implements RewardedVideoAdListener {

    /**
     * The script's function told the new app count once the wall has been seen, and the count it
     * was last given.
     */
    static String appWallFunc;
    /**
     * Starts at "0", so a count of 0 is never sent; counts are compared and sent as decimal
     * strings.
     */
    static String appNewNum = "0";
    /**
     * Static and replaced by every onCreate, so it points at the slot of the newest instance.
     */
    static FrameLayout mBannerLayout;
    /**
     * Set when a rewarded video has loaded, cleared when one starts; radioLoadedFunc,
     * watchRadioFinishFunc and watchRadioClose name the script's functions for load, reward and
     * close.
     */
    static boolean isRadioLoaded;
    static String radioLoadedFunc;
    static String watchRadioFinishFunc;
    static String watchRadioClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One AdMob unit carries banner, interstitial and native ids under site keys, and the
        // banner strategy below picks its ad by the banner key.
        AdManager.with(null).init(this, new AdConfig().addAdUnit(new AdmobProvider()
                .putBannerId("ADMOB_BANNER_MAIN", "YOUR_ADMOB_BANNER_ID")
                .putInterstitialId("ADMOB_INTERSTITIAL_MAIN", "YOUR_ADMOB_INTERSTITIAL_ID")
                .putNativeId("ADMOB_NATIVE_MAIN", "YOUR_ADMOB_NATIVE_ID")));
        AppUtil.init(this);
        RankGoogleServer.init(this);
        UMGameAgent.init(this);

        mBannerLayout = new FrameLayout(this);
        // A full-width strip pinned to the bottom over the game content, as tall as the banner
        // inside it.
        addContentView(mBannerLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        AdStrategyBase bannerStrategy = new RandomTrafficStrategy();
        bannerStrategy.setSiteId("ADMOB_BANNER_MAIN");
        AdManager.with(bannerStrategy).showBanner(mBannerLayout);

        RewardedVideoAd rewardedVideoAd = AdManager.with(null).getRewardedAd(this);
        // When no rewarded ad is returned, no listener is set and nothing loads, so isRadioLoaded
        // stays false.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.setRewardedVideoAdListener(this);
            AdManager.with(null).loadRewardedAd(this);
        }
    }

    /**
     * The analytics library counts sessions from onResume and onPause, and keeps events for them.
     * Back from the app wall, the script's wall function hears the new count when it has changed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (appWallFunc == null) {
            return;
        }
        String count = "" + AppWallManager.getInstance().getNewAppCount();
        // Sent only on a change: a count of 2 after a last sent 2 is skipped, while 3 updates
        // appNewNum and calls the function with "3".
        if (!count.equals(appNewNum)) {
            appNewNum = count;
            callLuaGlobal(appWallFunc, count);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Back from the Play games sign-in screen with an account picked, the games client connects.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result that is not OK, gets no handling here beyond super.
        if (requestCode == RankGoogleServer.RC_SIGN_IN && resultCode == RESULT_OK) {
            RankGoogleServer.login();
        }
    }

    private void callLuaGlobal(final String function, final String value) {
        if (function == null) {
            return;
        }
        // Lua runs on the GL thread, so the call is queued there rather than made on the calling
        // thread.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(function, value);
            }
        });
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        isRadioLoaded = true;
        callLuaGlobal(radioLoadedFunc, "");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        isRadioLoaded = false;
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // Reward and close are separate events, so closing a video before earning the reward
        // brings only the close call.
        callLuaGlobal(watchRadioFinishFunc, "");
    }

    /**
     * Closing tells the script and loads the next video.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        callLuaGlobal(watchRadioClose, "");
        // Loading again right after close keeps a video coming for the next request; only the load
        // callback sets isRadioLoaded again.
        AdManager.with(null).loadRewardedAd(this);
    }
}
