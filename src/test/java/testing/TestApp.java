/*
 * Boots AppActivity afresh for each test, hands over the activities it started and reads back the
 * script calls logged under the bridge's tag. start must come first in a test: it clears static
 * fields through reflection, sets up RateStore, then builds and idles the activity.
 * startedActivity consumes the next started intent, so a test that also reads intents with
 * getNextStartedActivity must take them in the order the app started them.
 */
package testing;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ads.RateStore;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the host does, and reads what the script received.
 */
public final class TestApp {

    /**
     * Robolectric keeps one class loader for the whole run, so the process-wide singletons of one
     * test would reach the next: each start is a fresh process. Daemon is left alone, since the
     * Application, which the host builds before each test, initialises it afresh.
     */
    public static void reset() {
        set("ads.AdManager", "instance", null);
        set("ads.gift.GiftDisplayManager", "lastGiftId", 0);
        set("ads.gift.GiftDisplayManager", "showCount", 0);
        set("ads.gift.GiftDisplayManager", "currentGift", null);
        set("ads.AdProgress", "dialog", null);
        set("com.google.android.gms.ads.MobileAds", "rewardedVideoAd", null);
        set("org.cocos2dx.lua.AppActivity", "appWallFunc", null);
        set("org.cocos2dx.lua.AppActivity", "appNewNum", "0");
        set("org.cocos2dx.lua.AppActivity", "radioLoadedFunc", null);
        set("org.cocos2dx.lua.AppActivity", "watchRadioFinishFunc", null);
        set("org.cocos2dx.lua.AppActivity", "watchRadioClose", null);
    }

    /**
     * The first boot of the app forces the rate prompt and keeps interstitials off for that run.
     */
    public static ActivityController<AppActivity> start(boolean firstBoot) {
        reset();
        // The store is set up and its first-boot flag set before the activity is built, so both
        // are in place when setup creates it.
        RateStore.getInstance().init(RuntimeEnvironment.getApplication());
        RateStore.getInstance().setFirstBoot(firstBoot);
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Runs what setup posted to the main looper, so a test starts from a settled app.
        idle();
        return controller;
    }

    /**
     * Builds the activity that the app last started, as the host would.
     */
    public static <T extends Activity> ActivityController<T> startedActivity(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A null intent means nothing was started; a started activity of another class fails with
        // the intent that was found.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("not started: " + type.getSimpleName() + ", but " + intent);
        }
        // Built from the same intent, so its extras reach the activity.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Installs an app here, as a gift's app would be once the user took it.
     */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registered in Robolectric's package manager, so lookups of this package name find it as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call the script received, in order, as the engine stand-in logs it.
     */
    public static List<String> lua() {
        List<String> calls = new ArrayList<>();
        // Messages are read in logging order; an empty list means the script received no call.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
            calls.add(item.msg);
        }
        return calls;
    }

    /**
     * Only static fields are set, since the receiver is null.
     */
    private static void set(String className, String fieldName, Object value) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            // A renamed class or field fails the test at once rather than leaving stale state.
            throw new AssertionError(e);
        }
    }
}
