package testing;

import java.lang.reflect.Field;

/**
 * Robolectric keeps one class loader for the whole run, so the process-wide singletons of one test
 * would reach the next: each test starts from a fresh process through reset(). Daemon is left
 * alone, since the Application, which the host builds before each test, initialises it afresh.
 */
public final class Statics {

    public static void reset() {
        set("ads.AdManager", "instance", null);
        set("ads.gift.GiftDisplayManager", "lastGiftId", 0);
        set("ads.gift.GiftDisplayManager", "showCount", 0);
        set("ads.gift.GiftDisplayManager", "currentGift", null);
        set("ads.AdProgress", "dialog", null);
        set("com.google.android.gms.ads.MobileAds", "rewardedVideoAd", null);
    }

    private static void set(String className, String fieldName, Object value) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
