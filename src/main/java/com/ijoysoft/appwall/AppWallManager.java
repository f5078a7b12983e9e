package com.ijoysoft.appwall;

import android.content.Context;
import android.content.SharedPreferences;

import com.ijoysoft.appwall.c.n;

public class AppWallManager {
    private static final AppWallManager instance = new AppWallManager();

    public static AppWallManager getInstance() {
        return instance;
    }

    /**
     * Ready gifts marked new that the wall has not shown yet.
     */
    public int getNewAppCount() {
        n store = g.d().c();
        if (store == null)
            return 0;
        SharedPreferences sp = store.g();
        int count = 0;
        for (GiftEntity entity : store.getGifts(g.READY)) {
            if (entity.h() && !sp.getBoolean(seenKey(entity), false))
                count++;
        }
        return count;
    }

    public void showAppWall(Context context) {
        g.d().a(context, null);
    }

    static String seenKey(GiftEntity entity) {
        return "preference_wall_seen_" + entity.e();
    }
}
