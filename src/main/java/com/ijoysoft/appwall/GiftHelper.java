/*
 * Singleton facade over the gift store that GiftManager provides. READY is the filter shared by
 * the wall, the new-gift count and hasReadyGift. Store pages open through LinkOpener on the
 * tracked application, and start launches the two gift screens.
 */
package com.ijoysoft.appwall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ijoysoft.appwall.data.GiftRepository;
import com.ijoysoft.appwall.data.GiftStore;
import com.ijoysoft.appwall.util.LinkOpener;
import com.lb.library.ActivityTracker;

/**
 * Entry to the gifts: is one ready, open the wall, open a gift's store page, the store itself.
 */
public class GiftHelper {
    private static final GiftHelper instance = new GiftHelper();

    /**
     * A gift is ready while its app is not installed and the list does not hide it.
     */
    static final GiftRepository.GiftFilter READY = new GiftRepository.GiftFilter() {
        @Override
        public boolean isExcluded(GiftEntity entity) {
            // isUsed queries the package manager, so every READY filtering costs one lookup per
            // gift.
            return entity.isUsed() || entity.isHidden();
        }
    };

    public static GiftHelper getInstance() {
        return instance;
    }

    public boolean hasReadyGift() {
        GiftStore store = getGiftStore();
        // False when no application is tracked yet, as well as when every gift is installed or
        // hidden.
        return store != null && !store.getGifts(READY).isEmpty();
    }

    /**
     * Opens the wall; onClose, when not null, runs once it has closed.
     */
    public void showAppWall(Context context, Runnable onClose) {
        GiftActivity.show(context, onClose);
    }

    public void openStorePage(GiftEntity gift) {
        // Uses the tracked application rather than a caller's context, so no activity is needed.
        // The link points to the store details page of the gift's package.
        LinkOpener.open(ActivityTracker.getInstance().getApplication(),
                "https://play.google.com/store/apps/details?id=" + gift.getPackageName());
    }

    public GiftStore getGiftStore() {
        return GiftManager.getInstance().getGiftRepository();
    }

    /**
     * Starts one of the gift screens, in a new task when the context is not an activity.
     */
    static void start(Context context, Class<? extends Activity> screen) {
        Intent intent = new Intent(context, screen);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
