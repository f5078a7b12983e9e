/*
 * The static pendingClose hands the close callback from show to the new instance, since an Intent
 * cannot carry a Runnable. onCreate takes it and clears the static, then marks every ready gift
 * seen before building the pager, and onDestroy runs the callback. Each page shows one gift's
 * icon, title and description, with an install button that opens its store page.
 */
package com.ijoysoft.appwall;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ijoysoft.appwall.data.GiftStore;
import com.ijoysoft.appwall.image.IconLoader;
import com.lb.library.pager.PagerAdapterBase;

import java.util.ArrayList;
import java.util.List;

import ads.R;

/**
 * The app wall: the ready gifts one to a page. Opening it marks them seen, so they no longer count
 * as new.
 */
public class GiftActivity extends Activity {
    /**
     * Written by show and read once by the next onCreate; a second show before that onCreate
     * overwrites the first callback.
     */
    private static Runnable pendingClose;
    private Runnable onClose;

    static void show(Context context, Runnable onClose) {
        pendingClose = onClose;
        GiftHelper.start(context, GiftActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onClose = pendingClose;
        // Clearing it means a later instance started some other way gets no callback.
        pendingClose = null;
        setContentView(R.layout.activity_gift);
        GiftStore store = GiftHelper.getInstance().getGiftStore();
        // Without a store, the pager gets an empty list and shows no pages.
        List<GiftEntity> gifts = store == null ? new ArrayList<GiftEntity>() : store.getGifts(GiftHelper.READY);
        if (store != null) {
            // One editor holds all the marks and is applied once, rather than writing once per
            // gift.
            SharedPreferences.Editor editor = store.getPreferences().edit();
            for (GiftEntity entity : gifts) {
                editor.putBoolean(AppWallManager.seenKey(entity), true);
            }
            editor.apply();
        }
        ((ViewPager) findViewById(R.id.gift_pager)).setAdapter(new WallAdapter(gifts));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs whenever this instance is destroyed.
        if (onClose != null)
            onClose.run();
    }

    private class WallAdapter extends PagerAdapterBase {
        private final List<GiftEntity> gifts;

        WallAdapter(List<GiftEntity> gifts) {
            this.gifts = gifts;
        }

        @Override
        public int getCount() {
            return gifts.size();
        }

        @Override
        public boolean isItemValid(PagerItem pagerItem) {
            return false;
        }

        @Override
        public PagerItem createItem(ViewGroup container, int position) {
            return new PagerItem(getLayoutInflater().inflate(R.layout.gift_pager_view_item, container, false));
        }

        @Override
        public void bindItem(PagerItem item) {
            // The item's position indexes gifts directly, matching getCount.
            final GiftEntity gift = gifts.get(item.getPosition());
            IconLoader.load((ImageView) item.view.findViewById(R.id.gift_icon), gift.getIcon());
            ((TextView) item.view.findViewById(R.id.gift_title)).setText(gift.getTitle());
            ((TextView) item.view.findViewById(R.id.gift_des)).setText(gift.getDescription());
            item.view.findViewById(R.id.gift_install).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // gift is final so the click listener can capture this page's gift.
                    GiftHelper.getInstance().openStorePage(gift);
                }
            });
        }
    }
}
