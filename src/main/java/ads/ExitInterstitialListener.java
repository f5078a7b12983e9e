package ads;

import android.app.Activity;

import ads.core.ChainedAdListener;

class ExitInterstitialListener extends ChainedAdListener {

    final AdManager manager;
    final boolean showFlag;
    final Activity activity;
    final Runnable runnable;

    ExitInterstitialListener(AdManager manager, boolean showLoading, Activity activity, Runnable runnable) {
        this.manager = manager;
        this.showFlag = showLoading;
        this.activity = activity;
        this.runnable = runnable;
    }

    /**
     * The exit continuation runs giftDelay after the ad is shown, through LoadTimeoutTask, not
     * when the ad closes.
     */
    @Override
    public void onShown() {
        super.onShown();
        manager.handler.postDelayed(new LoadTimeoutTask(this), manager.config.getGiftDelay());
    }

    /**
     * With showFlag set, closing hides the loading indicator. Otherwise an indicator is shown if
     * needed.
     */
    @Override
    public void onClosed() {
        super.onClosed();
        if (showFlag) {
            AdProgress.dismissLoading(activity);
        } else {
            AdProgress.showLoadingIfNeeded(activity);
        }
    }
}
