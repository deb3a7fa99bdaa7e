/*
 * Converts density-independent pixels to physical pixels, rounded to the nearest pixel, and reads
 * the screen width in pixels.
 */
package com.quarero.AMAKENTEHRANsA;

import android.content.Context;

/**
 * Screen measures for the grids.
 */
public class Utils {

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
