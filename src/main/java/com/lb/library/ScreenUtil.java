/*
 * Scales the screen width in pixels by a fraction, and the int cast truncates: 1079 × 0.5 = 539.5
 * becomes 539.
 */
package com.lb.library;

import android.content.Context;

public class ScreenUtil {
    /**
     * The given fraction of the screen width in pixels; 0.9 gives nine tenths.
     */
    public static int getScreenWidth(Context context, float fraction) {
        return (int) (context.getResources().getDisplayMetrics().widthPixels * fraction);
    }
}
