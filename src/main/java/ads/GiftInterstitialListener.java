/*
 * Runs the continuation when the gift closes or fails. When the gift opens, it finishes the
 * activity if asked and clears adShowing, so GiftAdTimeoutTask does nothing.
 */
package ads;

import android.app.Activity;

import ads.core.ChainedAdListener;

/**
 * Listener for the gift from showGiftInterstitial. The continuation runs when the gift closes
 * (onShown, as GiftDisplayActivity reports it) or fails.
 */
class GiftInterstitialListener extends ChainedAdListener {
    final AdManager manager;
    final Runnable runnable;
    final boolean finishActivity;
    final Activity activity;

    GiftInterstitialListener(AdManager manager, Runnable runnable, boolean finishActivity, Activity activity) {
        this.manager = manager;
        this.runnable = runnable;
        this.finishActivity = finishActivity;
        this.activity = activity;
    }

    @Override
    public void onShown() {
        super.onShown();
        AdLog.log("AdvManager --> showInterstitialWithGift onClosed");
        runnable.run();
    }

    /**
     * A failed gift still runs the continuation, so the caller's flow goes on without it.
     */
    @Override
    public void onFailed(String failedMessage) {
        super.onFailed(failedMessage);
        AdLog.log("AdvManager --> showInterstitialWithGift onFailed");
        runnable.run();
    }

    /**
     * Heard when the gift opens. finishActivity carries the showLoading flag that was passed to
     * showGiftInterstitial.
     */
    @Override
    public void onClosed() {
        super.onClosed();
        AdLog.log("AdvManager --> showInterstitialWithGift onOpened");
        if (finishActivity) {
            if (null != activity)
                activity.finish();
        }
        manager.adShowing = false;
    }
}
