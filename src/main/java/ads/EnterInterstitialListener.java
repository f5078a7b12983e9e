package ads;

import android.app.Activity;

import ads.core.ChainedAdListener;

class EnterInterstitialListener extends ChainedAdListener {
    final AdManager manager;
    final Runnable onClosed;
    final boolean finishActivity;
    final Activity activity;

    EnterInterstitialListener(AdManager manager, Runnable onClosed, boolean finishActivity, Activity activity) {
        this.manager = manager;
        this.onClosed = onClosed;
        this.finishActivity = finishActivity;
        this.activity = activity;
    }

    /**
     * Heard when the ad closes (see AdmobListener): the caller's flow continues.
     */
    @Override
    public void onShown() {
        super.onShown();
        AdLog.log("AdvManager --> showEnterInterstitialAdv onClosed");
        onClosed.run();
    }

    /**
     * Heard when the ad opens. Clearing adShowing makes a later EnterAdTimeoutTask do nothing. With
     * finishActivity set, the activity is finished.
     */
    @Override
    public void onClosed() {
        super.onClosed();
        AdLog.log("AdvManager --> showEnterInterstitialAdv onOpened");
        if (finishActivity) {
            if (null != activity)
                activity.finish();
        }
        manager.entered = true;
        manager.adShowing = false;
    }
}
