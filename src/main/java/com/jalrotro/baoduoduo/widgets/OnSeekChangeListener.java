/*
 * Callbacks for seek progress changes and for the start and end of touch tracking.
 */
package com.jalrotro.baoduoduo.widgets;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
