package com.jalrotro.baoduoduo.widgets;

import android.content.Context;

/**
 * Converts sizes between dp, sp and pixels for the seek bar widgets.
 */
public class DimenUtil {

    static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds non-negative values to the nearest pixel. For example,
        // 14dp at density 2.75 is 38.5, which gives 39.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Turns a pixel size back into sp: IndicatorPopup passes the pixel text size the builder
     * stores and hands the result to TextView.setTextSize, which takes sp.
     */
    static float pxToSp(Context context, float pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
