package com.ijoysoft.appwall;

import android.app.Application;

import com.ijoysoft.appwall.data.GiftStore;
import com.lb.library.c_2;

public class GiftManager {
    private static final GiftManager instance = new GiftManager();
    private Application application;
    private GiftStore repository;

    public static GiftManager getInstance() {
        return instance;
    }

    /**
     * The gift store of the application that c_2 holds; null until it holds one.
     */
    public GiftStore getGiftRepository() {
        Application current = c_2.a().getApplication();
        if (current == null)
            return null;
        if (repository == null || application != current) {
            application = current;
            repository = new GiftStore(current);
        }
        return repository;
    }
}
