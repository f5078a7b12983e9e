/*
 * Parses the bundled JSON array on first use and caches the entities. Every getGifts call filters
 * the cached list, so filters such as READY see the current install state while the list itself is
 * never reread.
 */
package com.ijoysoft.appwall.data;

import android.content.Context;
import android.util.Log;

import com.ijoysoft.appwall.GiftEntity;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The gift list, read once from the list shipped in the app's assets (appwall/gifts.json).
 */
public class GiftRepository {
    public interface GiftFilter {
        boolean isExcluded(GiftEntity entity);
    }

    protected final Context context;
    private List<GiftEntity> gifts;

    public GiftRepository(Context context) {
        this.context = context;
    }

    /**
     * The gifts in list order, less those the filter excludes, in a new list.
     */
    public List<GiftEntity> getGifts(GiftFilter filter) {
        List<GiftEntity> result = new ArrayList<>();
        for (GiftEntity entity : load()) {
            if (!filter.isExcluded(entity))
                result.add(entity);
        }
        return result;
    }

    private List<GiftEntity> load() {
        if (gifts != null)
            return gifts;
        // Set before reading, so a failure still leaves a list, empty or partly filled, and the
        // read is never retried.
        gifts = new ArrayList<>();
        try (InputStream in = context.getAssets().open("appwall/gifts.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // All bytes are gathered before decoding, so a multibyte UTF-8 character split across
            // two 4096-byte reads still decodes correctly.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            JSONArray list = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < list.length(); i++) {
                gifts.add(new GiftEntity(context, list.getJSONObject(i)));
            }
        } catch (Exception e) {
            Log.w("GiftRepository", "gift list unreadable", e);
        }
        return gifts;
    }
}
