/*
 * Immutable view of one JSON gift entry, read with the opt getters so absent keys fall back to
 * defaults instead of throwing. Only isUsed does work at call time: it asks the package manager on
 * each call, with no caching.
 */
package com.ijoysoft.appwall;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONObject;

/**
 * One promoted app of the gift list.
 */
public class GiftEntity {
    /**
     * Kept only for the package lookup in isUsed.
     */
    private final Context context;
    private final int id;
    private final String title;
    private final String description;
    private final String icon;
    private final int rating;
    private final String packageName;
    private final boolean isNew;
    private final boolean recommended;
    private final boolean hidden;

    /**
     * Reads one entry of the gift list; the context answers isUsed.
     */
    public GiftEntity(Context context, JSONObject json) {
        this.context = context;
        id = json.optInt("id");
        title = json.optString("title");
        description = json.optString("description");
        icon = json.optString("icon");
        // Clamped to 0 through 5: 7 becomes 5, -2 becomes 0, and a missing rating becomes 0.
        rating = Math.max(0, Math.min(5, json.optInt("rating")));
        packageName = json.optString("package");
        isNew = json.optBoolean("new");
        recommended = json.optBoolean("recommended");
        hidden = json.optBoolean("hidden");
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * True when the promoted app is installed here.
     */
    public boolean isUsed() {
        try {
            // Flags of 0 ask for the bare package info. The result is unused; only whether the
            // lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isHidden() {
        return hidden;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Whole stars, 0 to 5.
     */
    public int getRating() {
        return rating;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isRecommended() {
        return recommended;
    }
}
