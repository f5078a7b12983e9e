/*
 * A static bridge called from Lua that routes ad, app-wall, banner, rating and exit requests
 * through one Handler. init must run first, on a thread with a Looper, because it stores the
 * activity and creates the Handler that every other method uses. Most public methods only post a
 * message code, and the Handler acts on it on that thread. Results go back to Lua on the GL thread
 * through function ids kept in exitFuncId and interstitialFuncId, and each id is released after it
 * is called. Every ad request builds a fresh RandomTrafficStrategy with a site id.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import ads.AdManager;
import app.ads.strategy.AdStrategyBase;
import app.ads.strategy.RandomTrafficStrategy;
import app.analytics.lib.EventReporter;
import app.analytics.lib.game.LevelTracker;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.ijoysoft.appwall.AppWallManager;
import com.ijoysoft.privacy.PrivacyPolicyHelper;
import com.ijoysoft.privacy.PrivacyPolicyListener;
import com.lb.library.AndroidUtil;

import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class AppUtil {

    static AppActivity activity;
    /**
     * Lua function id for the back-key flow, set by onKeyDownBack; -1 until then.
     */
    static int exitFuncId = -1;
    /**
     * Lua function id for the interstitial-with-gift flow, set by showInterstitialAdvRun.
     */
    static int interstitialFuncId = -1;
    static Handler handler;
    /**
     * Message codes for the back-key flow; the other codes handled in init are written as
     * literals.
     */
    static final int showRateDialog = 6;
    static final int showAdDialog = 7;

    /**
     * Builds a new strategy on each call and reports whether any ad for the main interstitial site
     * is ready.
     */
    public static boolean InterstitialAdvisLoad() {
        AdStrategyBase strategy = new RandomTrafficStrategy();
        strategy.setSiteId("ADMOB_INTERSTITIAL_MAIN");

        return AdManager.with(strategy).isAnyAdReady();
    }

    public static void _showInterstitialAfterMain() {
        SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
        // The counter lives in the activity's private preferences and starts at 0.
        int showAdvCount = preferences.getInt("preference_show_count", 0);

        // Gift ads fall on counts 1, 4, 7 and so on, since (1-1)%3 = 0 and (4-1)%3 = 0; on count 0
        // Java gives (0-1)%3 = -1, so the first call never takes the gift branch.
        boolean useGiftAds = (showAdvCount - 1) % 3 == 0;
        if (useGiftAds && AdManager.with(null).hasGiftAd()) {
            AdManager.with(null).showExitAd(activity, true);
        } else {
            AdStrategyBase strategy = new RandomTrafficStrategy();
            strategy.setSiteId("ADMOB_INTERSTITIAL_MAIN");

            AdManager.with(strategy).showRectAdv(activity, 2500);

            // Posts message 555 2600 ms after the rectangle ad, and that message shows the gift
            // exit ad only if AdManager reports nothing entered.
            handler.sendEmptyMessageDelayed(555, 2600);
        }

        // The counter goes up after either branch, so the three-step gift pattern keeps its
        // rhythm.
        preferences.edit().putInt("preference_show_count", showAdvCount + 1).apply();

    }

    public static void appWallBtn() {
        handler.sendEmptyMessage(1);
    }

    /**
     * Stores the Lua function name in AppActivity and returns the app wall's new-app count as a
     * decimal string, e.g. "5".
     */
    public static String getAppWallNum(String func) {
        AppActivity.appWallFunc = func;
        AppActivity.appNewNum = "" + AppWallManager.getInstance().getNewAppCount();
        return AppActivity.appNewNum;
    }

    /**
     * Returns 1 for Chinese locales whose string contains zh_CN, 3 for other Chinese locales such
     * as zh_TW, and 2 for English and every other language.
     */
    public static int getCurLanguage() {
        //获取当前语言
        String language = Locale.getDefault().getLanguage();
        if (language.equals("en")) {
            return 2;
        } else if (language.equals("zh")) {
            String localString = Locale.getDefault().toString();
            if (localString.indexOf("zh_CN") != -1) {
                return 1;
            } else {
                return 3;
            }
        } else {
            return 2;
        }

    }

    public static void hideBannerAdv() {
        handler.sendEmptyMessage(402);
    }

    public static void hideNavigationBar() {
        int uiOptions;

        // KITKAT and later get sticky immersive mode; older versions use the low-profile flag
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions =
                    View.SYSTEM_UI_FLAG_IMMERSIVE
                            |   // Set the content to appear under the system bars so that
                            // the content doesn't resize when the system bars hide and show.
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN   // Hide status bars.
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;  // Hide navigation bar.
        } else {
            uiOptions =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        // Any exception thrown while setting the window flags is ignored.
        try {
            activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        } catch (Exception e) {

        }

    }

    public static void init(AppActivity appActivity) {
        activity = appActivity;
        // The Handler binds to the Looper of the thread that calls init, and every message below
        // runs on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        hideNavigationBar();
                        break;
                    case 1:
                        // 应用墙弹出
                        AppWallManager.getInstance().showAppWall(activity);
                        break;
                    case 2:
                        AdStrategyBase strategy = new RandomTrafficStrategy();
                        strategy.setSiteId("ADMOB_INTERSTITIAL_MAIN");
                        AdManager.with(strategy)
                                .showInterstitialWithFallback(activity, false, null);
                        break;
                    // Shows the interstitial with a gift; advRun then posts 213, which answers
                    // Lua.
                    case 212:
                        AdStrategyBase giftStrategy = new RandomTrafficStrategy();
                        giftStrategy.setSiteId("ADMOB_INTERSTITIAL_MAIN");
                        AdManager.with(giftStrategy)
                                .showInterstitialWithGift(activity, false, advRun);
                        break;
                    case 213:
                        // The Lua callback runs on the GL thread and is released after one call,
                        // so interstitialFuncId serves a single callback.
                        activity.runOnGLThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
                                                interstitialFuncId, "a");
                                        Cocos2dxLuaJavaBridge.releaseLuaFunction(interstitialFuncId);
                                    }
                                });
                        break;
                    // The end of the exit flow: it ends the activity and then stops the process.
                    case 303:
                        AndroidUtil.end(activity);
                        System.exit(0);
                        break;
                    case 401:
                        AppActivity.mBannerLayout.setVisibility(View.VISIBLE);
                        break;
                    case 402:
                        AppActivity.mBannerLayout.setVisibility(View.INVISIBLE);
                        break;
                    case showRateDialog:
                        // When no rate dialog is due, the back key goes on to the exit ad (message 7).
                        boolean isRate = AdManager.with(null).shouldShowRate();
                        if (isRate) {
                            AdStrategyBase rateStrategy = new RandomTrafficStrategy();
                            rateStrategy.setSiteId("ADMOB_INTERSTITIAL_MAIN");
                            // If the user leaves the rate dialog through the exit path, exitRun
                            // posts 303.
                            AdManager.with(rateStrategy).showRateDialog(activity, exitRun);
                        } else {
                            sendEmptyMessage(showAdDialog);
                        }
                        break;
                    case showAdDialog:
                        AdStrategyBase exitStrategy = new RandomTrafficStrategy();
                        exitStrategy.setSiteId("ADMOB_INTERSTITIAL_MAIN");
                        // When the exit interstitial cannot be shown, the Lua back-key callback is
                        // called with "a" and released instead; when it is shown, exitRun later
                        // posts 303.
                        if (!AdManager.with(exitStrategy)
                                .showExitInterstitialAdv(activity, exitRun, true)) {
                            activity.runOnGLThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
                                                    exitFuncId, "a");
                                            Cocos2dxLuaJavaBridge.releaseLuaFunction(exitFuncId);
                                        }
                                    });
                        }
                        break;
                    case 555:

                        // The gift check runs on the GL thread, not on the Handler's thread.
                        activity.runOnGLThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!AdManager.with(null).isEntered()
                                                && AdManager.with(null).hasGiftAd()) {
                                            AdManager.with(null).showExitAd(activity, false);
                                        }
                                    }
                                });
                        break;
                    case 666:
                        AdStrategyBase rewardedStrategy = new RandomTrafficStrategy();
                        rewardedStrategy.setSiteId("ADMOB_REDIO_MAIN");
                        RewardedVideoAd ad =
                                AdManager.with(rewardedStrategy).getRewardedAd(activity);
                        // After a rewarded video is shown, the cached loaded flag is cleared so
                        // that isRadioLoaded reports false until AppActivity sets it again.
                        if (ad.isLoaded()) {
                            ad.show();
                            AppActivity.isRadioLoaded = false;
                        }else {
                            Log.e("---->", "RewardedVideoAd false");
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Stores the three Lua function names in AppActivity for later rewarded-video callbacks and
     * returns the cached loaded flag, without checking the ad.
     */
    public static boolean isRadioLoaded(
            String func, String watchRadioFinishFunc, String watchRadioClose
    ) {
        Log.e("--->", "func " + func);
        AppActivity.radioLoadedFunc = func;
        AppActivity.watchRadioFinishFunc = watchRadioFinishFunc;
        AppActivity.watchRadioClose = watchRadioClose;
        return AppActivity.isRadioLoaded;
    }

    /**
     * Stores the id before posting, because message 7 may call and release it. The post is made
     * from the GL thread, and the Handler still runs the message on its own thread.
     */
    public static void onKeyDownBack(int functionID) {
        exitFuncId = functionID;
        activity.runOnGLThread(
                new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(showRateDialog);
                    }
                });
    }

    /**
     * Makes the status and navigation bars translucent. Whenever the system UI becomes fully
     * visible (visibility 0), it posts message 0 to hide the bars again after 3000 ms.
     */
    public static void setNavigationBar() {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView()
                .setOnSystemUiVisibilityChangeListener(
                        new View.OnSystemUiVisibilityChangeListener() {

                            @Override
                            public void onSystemUiVisibilityChange(int visibility) {
                                if (visibility == 0) {
                                    Message msg = new Message();
                                    msg.what = 0;
                                    handler.sendMessageDelayed(msg, 3000);
                                }
                            }
                        });

    }

    public static void showBannerAdv() {
        handler.sendEmptyMessage(401);
    }

    public static void showInterstitialAdv() {
        handler.sendEmptyMessage(2);
    }

    /**
     * The id must be stored before message 212 is posted, because message 213 reads it later; a
     * second call before the callback fires replaces the first id.
     */
    public static void showInterstitialAdvRun(int functionID) {
        interstitialFuncId = functionID;
        handler.sendEmptyMessage(212);
    }

    /**
     * Runs on the UI thread. After the user agrees, the interstitial is started on the GL thread;
     * if the user refuses, the process exits. If no dialog is needed, the interstitial is started
     * directly on the UI thread.
     */
    public static void showPrivacyPolicyDialog() {
        activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (PrivacyPolicyHelper.needsShow(activity)) {
                            PrivacyPolicyHelper.showDialog(
                                    activity,
                                    new PrivacyPolicyListener() {
                                        @Override
                                        public void onAgree() {
                                            Log.e("--->", "showPrivacyPolicyDialog onAgree");
                                            activity.runOnGLThread(
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            _showInterstitialAfterMain();
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void onRefuse() {
                                            Log.e("--->", "showPrivacyPolicyDialog onRefuse");
                                            System.exit(0);
                                        }
                                    });
                        } else {
                            _showInterstitialAfterMain();
                        }
                    }
                });
    }

    /**
     * Handed to the rate dialog and the exit ad; it posts 303 to end the app.
     */
    private static Runnable exitRun =
            new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(303);
                }
            };

    /**
     * Handed to the gift interstitial; it posts 213 to call the Lua callback.
     */
    private static Runnable advRun =
            new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(213);
                }
            };

    public static void showRewardedVideoAd() {
        handler.sendEmptyMessage(666);
    }

    /**
     * Forwards a page name and event id to the analytics reporter together with the activity.
     */
    public static void umengCommitEvent(String pageName, String eventId) {
        EventReporter.onEvent(activity, pageName, eventId);
    }

    /**
     * The three level methods pass the level name straight to LevelTracker.
     */
    public static void umengCommitLevelFail(String level) {
        LevelTracker.failLevel(level);
    }

    public static void umengCommitLevelFinish(String level) {
        LevelTracker.finishLevel(level);
    }

    public static void umengCommitLevelStart(String level) {
        LevelTracker.startLevel(level);
    }
}
