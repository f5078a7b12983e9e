/*
 * Counts the new gifts the user has not yet seen on the wall, and opens the wall. The seen marks
 * are booleans in the gift store's preferences, written by GiftActivity under keys from seenKey.
 */
package com.ijoysoft.appwall;

import android.content.Context;
import android.content.SharedPreferences;

import com.ijoysoft.appwall.data.GiftStore;

public class AppWallManager {
    private static final AppWallManager instance = new AppWallManager();

    public static AppWallManager getInstance() {
        return instance;
    }

    /**
     * Ready gifts marked new that the wall has not shown yet.
     */
    public int getNewAppCount() {
        GiftStore store = GiftHelper.getInstance().getGiftStore();
        // With no tracked application there is no store, and the count is zero.
        if (store == null)
            return 0;
        SharedPreferences sp = store.getPreferences();
        int count = 0;
        for (GiftEntity entity : store.getGifts(GiftHelper.READY)) {
            if (entity.isNew() && !sp.getBoolean(seenKey(entity), false))
                count++;
        }
        return count;
    }

    public void showAppWall(Context context) {
        GiftHelper.getInstance().showAppWall(context, null);
    }

    /**
     * Keyed by package, so two entries with the same package share one mark.
     */
    static String seenKey(GiftEntity entity) {
        return "preference_wall_seen_" + entity.getPackageName();
    }
}
