/*
 * Adds a positive Selector on top of GiftRepository's exclusion filter, and exposes the
 * preference_appwall file, where the wall keeps its seen marks.
 */
package com.ijoysoft.appwall.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.ijoysoft.appwall.GiftEntity;

import java.util.List;

/**
 * The gift store as the wall and the rate prompt call it: the gift list with a selecting filter,
 * and the wall's preferences.
 */
public class GiftStore extends GiftRepository {
    public interface Selector {
        boolean isSelected(GiftEntity giftEntity);
    }

    public GiftStore(Context context) {
        super(context);
    }

    /**
     * The gifts that the selector selects, in a new list.
     */
    public List<GiftEntity> select(final Selector selector) {
        return getGifts(new GiftFilter() {
            @Override
            public boolean isExcluded(GiftEntity entity) {
                // Inverts the selector, so a selected gift is one that is not excluded, and list
                // order is kept.
                return !selector.isSelected(entity);
            }
        });
    }

    public SharedPreferences getPreferences() {
        // Fetched on each call; Android caches the instance per file name.
        return context.getSharedPreferences("preference_appwall", Context.MODE_PRIVATE);
    }
}
