/*
 * Values of one seek event. Only the seek bar is set by the package-private constructor; the other
 * public fields keep Java defaults until assigned.
 */
package com.jalrotro.baoduoduo.widgets;

public class SeekParams {
    /** The SeekBar that was seeking */
    public IndicatorSeekBar seekBar;
    public int progress;

    public String progressText;

    public int thumbPosition;
    public float positionPercent;
    public boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
