/*
 * Shows one gift full screen and up to three more as tappable icons, each opening its own store
 * page. An Intent cannot carry these objects, so show parks the gift, the others and the listener
 * in static fields for the next onCreate. The close button finishes the activity, which leads to
 * the final listener call in onDestroy.
 */
package com.ijoysoft.appwall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ijoysoft.appwall.image.IconLoader;
import com.lb.library.DisplayUtil;

import java.util.ArrayList;

import ads.R;
import ads.core.ChainedAdListener;

/**
 * The full-screen gift, with up to three other gifts below it. It reports to its listener as an
 * interstitial does through AdmobListener: onClosed() once it has opened, onShown() once it has
 * closed.
 */
public class GiftDisplayActivity extends Activity {
    /**
     * Only pendingListener is cleared on read; the gift and the others stay in these fields until
     * the next show replaces them.
     */
    private static GiftEntity pendingGift;
    private static ArrayList<GiftEntity> pendingOthers;
    private static ChainedAdListener pendingListener;
    private ChainedAdListener listener;

    /**
     * Without a gift nothing opens and the listener hears onFailed.
     */
    public static void show(Context context, GiftEntity gift, ArrayList<GiftEntity> others, ChainedAdListener listener) {
        if (gift == null) {
            if (listener != null)
                listener.onFailed("no gift to show");
            return;
        }
        pendingGift = gift;
        pendingOthers = others;
        pendingListener = listener;
        // The statics are set before the start call so that onCreate finds them however soon it
        // runs.
        GiftHelper.start(context, GiftDisplayActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final GiftEntity gift = pendingGift;
        listener = pendingListener;
        pendingListener = null;
        setContentView(R.layout.activity_gift_display);
        // Guards against a null gift, which show never stores itself.
        if (gift != null) {
            IconLoader.load((ImageView) findViewById(R.id.gift_icon), gift.getIcon());
            ((TextView) findViewById(R.id.gift_title)).setText(gift.getTitle());
            ((TextView) findViewById(R.id.gift_des)).setText(gift.getDescription());
            findViewById(R.id.gift_install).setOnClickListener(new OpenGift(gift));
        }
        ViewGroup others = (ViewGroup) findViewById(R.id.gift_others);
        // 48 dp converted to pixels for this screen's density, used as the side of each square
        // icon.
        int size = DisplayUtil.dpToPx(this, 48);
        // Stops at the list's end or at three icons, whichever comes first, and a null list adds
        // none. Example: five others give icons for indices 0, 1 and 2.
        for (int i = 0; pendingOthers != null && i < pendingOthers.size() && i < 3; i++) {
            ImageView icon = new ImageView(this);
            IconLoader.load(icon, pendingOthers.get(i).getIcon());
            icon.setOnClickListener(new OpenGift(pendingOthers.get(i)));
            others.addView(icon, new LinearLayout.LayoutParams(size, size));
        }
        findViewById(R.id.gift_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reported last, after the views are set up, and only by an instance that took the
        // listener.
        if (listener != null)
            listener.onClosed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listener != null)
            listener.onShown();
    }

    private static class OpenGift implements View.OnClickListener {
        private final GiftEntity gift;

        OpenGift(GiftEntity gift) {
            this.gift = gift;
        }

        @Override
        public void onClick(View v) {
            GiftHelper.getInstance().openStorePage(gift);
        }
    }
}
