package com.ijoysoft.appwall.c;

import android.content.Context;
import android.content.SharedPreferences;

import com.ijoysoft.appwall.GiftEntity;
import com.ijoysoft.appwall.data.GiftRepository;

import java.util.List;

/**
 * The gift store as the wall and the rate prompt call it: the gift list with a keeping filter, and
 * the wall's preferences.
 */
public class n extends GiftRepository {
    public interface a_2 {
        boolean a(GiftEntity giftEntity);
    }

    public n(Context context) {
        super(context);
    }

    /**
     * The gifts that the filter's a accepts, in a new list.
     */
    public List<GiftEntity> a(final a_2 filter) {
        return getGifts(new GiftFilter() {
            @Override
            public boolean isExcluded(GiftEntity entity) {
                return !filter.a(entity);
            }
        });
    }

    public SharedPreferences g() {
        return context.getSharedPreferences("preference_appwall", Context.MODE_PRIVATE);
    }
}
