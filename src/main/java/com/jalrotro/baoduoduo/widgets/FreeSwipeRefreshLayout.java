package com.jalrotro.baoduoduo.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh root of the home screen.
 */
public class FreeSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Adds no behaviour; the two constructors allow creation in code and inflation from XML.
     */
    public FreeSwipeRefreshLayout(Context context) {
        super(context);
    }

    public FreeSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
