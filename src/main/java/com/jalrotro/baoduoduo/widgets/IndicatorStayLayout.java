package com.jalrotro.baoduoduo.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds an IndicatorSeekBar with its indicator above it, always shown over the thumb.
 */
public class IndicatorStayLayout extends LinearLayout {

    public IndicatorStayLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Kept by addView(this) in any parent, so the bar gets the full width.
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * If the bar has an indicator, it is added first, so it sits above the bar. A bar without one
     * is added alone.
     */
    public void attachTo(IndicatorSeekBar seekBar) {
        View indicatorView = seekBar.getIndicatorContentView();
        if (indicatorView != null) {
            // Set before the bar can be touched, so a drag moves this view instead of opening a
            // popup.
            seekBar.setIndicatorStayAlways(true);
            // A vertical LinearLayout would give it the full width by default.
            addView(indicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        addView(seekBar);
    }
}
