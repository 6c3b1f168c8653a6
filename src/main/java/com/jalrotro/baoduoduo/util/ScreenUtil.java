package com.jalrotro.baoduoduo.util;

import android.content.Context;

public class ScreenUtil {
    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font size setting. The +0.5f rounds to the nearest
        // pixel: 15sp at 1.5 gives 22.5 + 0.5, so 23.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
