/*
 * Shows and hides a full-screen loading dialog that back cannot close, held in one static field.
 * Every show first dismisses the previous dialog, and callers anywhere can close it.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.lb.library.progress.CommenProgressView;

/**
 * The loading indicator shown while an ad comes: one dialog at a time, holding the
 * adv_progress_layout with its CommenProgressView.
 */
public class AdProgress {
    private static Dialog dialog;

    /**
     * Replaces any indicator already showing; does nothing for a null or finishing activity.
     */
    public static void showLoading(Activity activity) {
        // Dismissing first keeps at most one dialog alive; an older one would otherwise stay on
        // screen with no reference left to close it.
        dismissLoading();
        if (null == activity || activity.isFinishing())
            return;
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        // Recording the owner lets dismissLoading(Activity) close only the dialog shown over that
        // activity.
        dialog.setOwnerActivity(activity);
        dialog.setContentView(R.layout.adv_progress_layout);
        CommenProgressView progress = (CommenProgressView) dialog.findViewById(R.id.adv_progress_view);
        progress.setAnimationDuration(1000);
        progress.setAnimationInterpolator(new LinearInterpolator());
        progress.setAnimationRepeatMode(Animation.RESTART);
        // Back cannot close it, so the caller must call dismissLoading.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Shows the indicator only when none is showing.
     */
    public static void showLoadingIfNeeded(Activity activity) {
        if (null == dialog || !dialog.isShowing())
            showLoading(activity);
    }

    public static void dismissLoading() {
        if (null == dialog)
            return;
        // Any exception from dismiss is printed and swallowed, and the finally clears the field
        // either way so the next show starts fresh.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialog = null;
        }
    }

    /**
     * Dismisses the indicator only when it was shown over this activity.
     */
    public static void dismissLoading(Activity activity) {
        if (null != dialog && dialog.getOwnerActivity() == activity)
            dismissLoading();
    }
}
