/*
 * Keeps a single agreed flag in a private preferences file and shows a two-button dialog that
 * cannot be cancelled. needsShow reads the flag; only the agree button writes it, and it does so
 * before the listener hears of it.
 */
package com.ijoysoft.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import ads.R;

/**
 * The privacy policy dialog, shown until the user agrees; the agreement is remembered.
 */
public class PrivacyPolicyHelper {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("preference_privacy", Context.MODE_PRIVATE);
    }

    /**
     * Stays true until agree is pressed once, so a refusal leads to the dialog again at the next
     * check.
     */
    public static boolean needsShow(Activity activity) {
        return !preferences(activity).getBoolean("preference_privacy_agreed", false);
    }

    public static void showDialog(final Activity activity, final PrivacyPolicyListener listener) {
        // Back presses and outside taps cannot close the dialog, so it closes only through the two
        // buttons, and each of them calls the listener.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_policy_title)
                .setMessage(R.string.privacy_policy_msg)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_policy_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // apply writes to disk in the background but updates the in-memory value
                        // at once, so a needsShow call made from onAgree already returns false.
                        preferences(activity).edit().putBoolean("preference_privacy_agreed", true).apply();
                        listener.onAgree();
                    }
                })
                .setNegativeButton(R.string.privacy_policy_refuse, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onRefuse();
                    }
                })
                .show();
    }
}
