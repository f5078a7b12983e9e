/*
 * Converts dp to whole pixels by display density, adding 0.5 so the cast rounds: 10 dp at 2.75
 * gives 27.5 + 0.5, which becomes 28.
 */
package com.lb.library;

import android.content.Context;

public class DisplayUtil {
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
