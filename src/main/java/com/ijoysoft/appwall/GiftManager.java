/*
 * Lazily builds the GiftStore for the application that ActivityTracker currently holds, and
 * rebuilds it when that application changes. A rebuild also drops the cached gift list, since the
 * new store reads it again.
 */
package com.ijoysoft.appwall;

import android.app.Application;

import com.ijoysoft.appwall.data.GiftStore;
import com.lb.library.ActivityTracker;

public class GiftManager {
    private static final GiftManager instance = new GiftManager();
    private Application application;
    private GiftStore repository;

    public static GiftManager getInstance() {
        return instance;
    }

    /**
     * The gift store of the application that ActivityTracker holds; null until it holds one.
     */
    public GiftStore getGiftRepository() {
        Application current = ActivityTracker.getInstance().getApplication();
        if (current == null)
            return null;
        // An identity comparison: a different Application object, not a different package,
        // triggers the rebuild.
        if (repository == null || application != current) {
            application = current;
            repository = new GiftStore(current);
        }
        return repository;
    }
}
