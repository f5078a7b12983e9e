package ads;

import android.app.Activity;

import ads.core.ChainedAdListener;

class ExitInterstitialListener extends ChainedAdListener {

    final AdManager manager;
    final boolean showLoading;
    final Activity activity;
    final Runnable runnable;

    ExitInterstitialListener(AdManager manager, boolean showLoading, Activity activity, Runnable runnable) {
        this.manager = manager;
        this.showLoading = showLoading;
        this.activity = activity;
        this.runnable = runnable;
    }

    /**
     * Heard when the ad closes (see AdmobListener): the exit continuation runs giftDelay later,
     * through LoadTimeoutTask.
     */
    @Override
    public void onShown() {
        super.onShown();
        manager.handler.postDelayed(new LoadTimeoutTask(this), manager.config.getGiftDelay());
    }

    /**
     * Heard when the ad opens. With showLoading set, the loading indicator is hidden. Otherwise an
     * indicator is shown if needed.
     */
    @Override
    public void onClosed() {
        super.onClosed();
        if (showLoading) {
            AdProgress.dismissLoading(activity);
        } else {
            AdProgress.showLoadingIfNeeded(activity);
        }
    }
}
