/*
 * Shows a star-rating dialog, and from its third showing on, an app-wall gift card inside it. A
 * high rating opens this app's store page, dismisses the dialog and runs the continuation. A low
 * rating reveals a prompt and leaves the dialog open. The exit button dismisses the dialog and,
 * through AdManager with the saved strategy, tries an exit interstitial before the continuation
 * runs.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.strategy.AdStrategy;

import com.ijoysoft.appwall.GiftEntity;

import java.util.List;

/**
 * Rating prompt. The one shown through show is kept in current, which is cleared again on
 * dismiss.
 */
public class RateDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener,
        RatingStars.OnRateListener {

    /**
     * The dialog last shown through show, or null once it has been dismissed.
     */
    private static RateDialog current;

    /**
     * Passed back to AdManager.with when the exit button tries an exit interstitial.
     */
    private AdStrategy provider;
    private Runnable onComplete;
    private Activity activity;
    /**
     * Taken from the config's isLoadOnStart. It selects the second layout, window background and
     * star images.
     */
    private boolean altLayout;

    public RateDialog(AdStrategy provider, Activity activity, Runnable onComplete) {
        super(activity, android.R.style.Theme_Holo_Dialog_NoActionBar);
        this.provider = provider;
        this.onComplete = onComplete;
        this.activity = activity;
        altLayout = AdManager.with(null).getConfig().isLoadOnStart();
        setContentView(altLayout ? R.layout.adv_rate_dialog_b : R.layout.adv_rate_dialog);
        // Every construction raises the stored count, so the first two dialogs have no gift and
        // the third and later ones try to load one.
        int rateCount = RateStore.getInstance().getRateCount() + 1;
        RateStore.getInstance().setRateCount(rateCount);
        if (rateCount > 2) {
            loadGift();
        }
        RatingStars stars = new RatingStars((ViewGroup) findViewById(
                R.id.adv_rate_star_container), altLayout);
        stars.setListener(this);
        findViewById(R.id.adv_rate_exit).setOnClickListener(this);
        setOnDismissListener(this);
    }

    /**
     * The finally block clears current even when dismiss throws. onDismiss also clears it on a
     * normal dismiss.
     */
    public static void dismissCurrent() {
        try {
            if (null != current)
                current.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            current = null;
        }
    }

    /**
     * Width comes from com.lb.library.ScreenUtil.getScreenWidth with 0.9, height wraps the content,
     * and the dim behind is 0.5.
     */
    private void applyWindowStyle(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = com.lb.library.ScreenUtil.getScreenWidth(getContext(), 0.9f);
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attr.horizontalMargin = 0;
        attr.dimAmount = 0.5f;
        window.setAttributes(attr);
        window.setBackgroundDrawableResource(altLayout ? R.drawable.adv_rate_dialog_bg_b : R.drawable.adv_rate_dialog_bg);
    }

    public static void show(AdStrategy provider, Activity activity, Runnable onComplete) {
        // A null or finishing activity shows nothing, and onComplete is not run.
        if (null == activity || activity.isFinishing())
            return;
        current = new RateDialog(provider, activity, onComplete);
        current.show();
    }

    @Override
    public void show() {
        super.show();
        // The window is styled only after super.show, and styling is skipped when there is no
        // window.
        if (null != getWindow())
            applyWindowStyle(getWindow());
    }

    /**
     * The entity is stored as the view's tag so onClick can open its store page.
     */
    private void bindGift(GiftEntity giftEntity, View container) {
        ImageView img = (ImageView) container.findViewById(R.id.adv_gift_icon);

        TextView title = (TextView) container.findViewById(R.id.adv_gift_title);
        TextView des = (TextView) container.findViewById(R.id.adv_gift_des);

        com.ijoysoft.appwall.image.IconLoader.load(img, giftEntity.getIcon());
        title.setText(giftEntity.getTitle());
        des.setText(giftEntity.getDescription());
        container.setTag(giftEntity);
        container.setOnClickListener(this);
    }

    private void loadGift() {
        com.ijoysoft.appwall.data.GiftStore appWall = com.ijoysoft.appwall.GiftHelper.getInstance().getGiftStore();
        if (appWall == null) {
            return;
        }
        // The list is reordered in place below, so select must return a mutable list.
        List<GiftEntity> gifts = appWall.select(new RateGiftFilter(this));
        if (gifts == null || gifts.isEmpty()) {
            return;
        }
        // A first gift whose rating is 0 is moved to the end of the list.
        if (gifts.get(0).getRating() == 0) {
            gifts.add(gifts.remove(0));
        }
        SharedPreferences sp = appWall.getPreferences();
        GiftEntity selected = null;
        int lastShowCount = -1;
        // Take the first gift that was not shown a multiple of three times,
        // or whose show count falls below the one before it.
        for (GiftEntity entity : gifts) {
            // Worked example: show counts 3, 6, 3 set lastShowCount to 3 and then 6, and the third
            // gift is taken because 3 is below 6. A count of 0 or 4 is taken at once. Counts 3, 3
            // take none, so the first gift is used.
            int showCount = sp.getInt("preference_rate_show_" + entity.getPackageName(), 0);
            if (showCount == 0 || showCount % 3 != 0) {
                selected = entity;
                break;
            }
            if (lastShowCount == -1 || showCount >= lastShowCount) {
                lastShowCount = showCount;
                continue;
            }
            selected = entity;
            break;
        }
        if (selected == null) {
            selected = gifts.get(0);
        }
        String pref = "preference_rate_show_" + selected.getPackageName();
        // The chosen gift's count goes up by one, and apply writes it without blocking.
        sp.edit().putInt(pref, sp.getInt(pref, 0) + 1).apply();
        ViewStub stub = (ViewStub) findViewById(R.id.adv_rate_stub);
        View view = null;
        // The stub can be inflated only once. After that it has no parent, so the inflated
        // container is found by its id instead.
        if (stub != null && stub.getParent() != null) {
            view = stub.inflate();
        } else {
            view = findViewById(R.id.adv_rate_gift_container);
        }
        if (view == null) {
            return;
        }
        bindGift(selected, view);
    }

    /**
     * nStars is the zero-based index of the tapped star. The first three stars (0 to 2) show the
     * prompt, and the fourth or fifth opens the store page. Rating is disabled in both cases.
     */
    @Override
    public void onRated(int nStars) {
        RateStore.getInstance().setRateEnabled(false);
        if (nStars < 3) {
            findViewById(R.id.adv_rate_prompt).setVisibility(View.VISIBLE);
        } else {
            com.ijoysoft.appwall.util.LinkOpener.open(getContext(), "https://play.google.com/store/apps/details?id="
                    + getContext().getPackageName());
            dismissCurrent();
            onComplete.run();
        }
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first. When isNativeLoadAll is false, onComplete runs at once.
        // Otherwise it runs here only if showExitInterstitialAdv returns false; if that returns
        // true, it runs after the ad closes.
        if (R.id.adv_rate_exit == view.getId()) {
            dismissCurrent();
            if (!AdManager.with(provider).getConfig().isNativeLoadAll() || !AdManager.with(provider).showExitInterstitialAdv(activity, onComplete, true))
                onComplete.run();
        } else {
            if (view.getTag() != null && view.getTag() instanceof GiftEntity) {
                GiftEntity entity = (GiftEntity) view.getTag();
                com.ijoysoft.appwall.GiftHelper.getInstance().openStorePage(entity);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        current = null;
    }
}
