/*
 * Collects the settings for an IndicatorSeekBar as package-visible fields, which the
 * IndicatorSeekBar constructor receives through build(). Every field starts with a default, and
 * the constructor converts the size defaults from sp or dp through DimenUtil using the given
 * context. Setters store their argument and return this for chaining. Some convert dp or sp to
 * pixels first while others store the value as given, so callers must know which unit each one
 * takes.
 */
package com.jalrotro.baoduoduo.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;

public class IndicatorSeekBarBuilder {

    /**
     * Used by every dp2px and sp2px conversion, in the constructor and in the size setters.
     */
    final Context context;

    /**
     * Default range 0 to 100; no setter here changes max or min.
     */
    float max = 100;
    float min = 0;

    float cornerRadius = 0;

    /**
     * Default of 2; setTickCount stores any value it is given.
     */
    int tickCount = 2;

    boolean showProgress = false;
    boolean showTickMarks = false;
    boolean showThumb = false;
    /**
     * No initializer, so false until setShowIndicator or indicatorType sets it.
     */
    boolean showIndicator;

    boolean enabled = true;
    boolean showTickText = false;

    boolean touchable = false;

    /**
     * Colour defaults are parsed from hex strings by Color.parseColor each time a builder is
     * created.
     */
    int accentColor = Color.parseColor("#FF4081");
    int backgroundColor = Color.parseColor("#FFFFFF");

    /**
     * The 0 defaults for textSize and the side paddings are replaced in the constructor.
     */
    int textSize = 0;
    View leftView = null;
    View rightView = null;

    int leftPadding = 0;
    int trackColor = Color.parseColor("#D7D7D7");
    int rightPadding = 0;
    /**
     * Written by both setProgressColor and trackProgressColor, so whichever is called last wins;
     * trackColor is shared the same way by setTrackColor and trackBackgroundColor.
     */
    int progressColor = Color.parseColor("#FF4081");

    boolean autoHide = false;
    int thumbColorAlt = Color.parseColor("#FF4081");
    boolean reverse = false;

    int indicatorSize = 0;
    int thumbColor = Color.parseColor("#FF4081");
    ColorStateList thumbTintList = null;
    Drawable thumbDrawable = null;

    int textColor = Color.parseColor("#FF4081");
    int indicatorTextSize = 0;

    String[] tickTexts = null;

    Typeface typeface = Typeface.DEFAULT;
    ColorStateList textColorList = null;
    /**
     * Both margins are stored as given, with no dp conversion, unlike the paddings.
     */
    int indicatorMargin = 0;
    int thumbMargin = 0;

    int tickColor = Color.parseColor("#FF4081");

    int tickTextPadding = 0;

    Drawable trackDrawable = null;

    boolean indicatorOnTop = false;
    boolean clickable = false;

    ColorStateList tickTextColorList = null;

    float progress = 0;
    /**
     * 0 none, 1 bubble, 2 rounded rect, 4 custom, others square (see IndicatorPopup).
     */
    int indicatorType = 0;
    int indicatorColor = Color.parseColor("#FF4081");
    int indicatorTextColor = Color.parseColor("#FFFFFF");
    /**
     * 0 means no tick marks.
     */
    int tickMarksType = 0;
    Drawable tickMarksDrawable = null;
    /**
     * These three sizes stay 0 unless their setters are called, which convert from dp.
     */
    int tickMarksSize = 0;
    int trackProgressSize = 0;
    int trackBackgroundSize = 0;

    IndicatorSeekBarBuilder(final Context context) {
        this.context = context;
        // The size defaults are set here rather than in field initializers because the conversion
        // needs the context, which is only assigned in this constructor.
        this.textSize = DimenUtil.sp2px(context, 14);
        this.leftPadding = DimenUtil.dp2px(context, 2);
        this.rightPadding = DimenUtil.dp2px(context, 2);
        this.tickTextPadding = DimenUtil.dp2px(context, 10);
        this.indicatorTextSize = DimenUtil.sp2px(context, 13);
        this.indicatorSize = DimenUtil.dp2px(context, 14);
    }

    /**
     * Each call creates a new IndicatorSeekBar from the builder's current fields.
     */
    public IndicatorSeekBar build() {
        return new IndicatorSeekBar(this);
    }

    /**
     * Stored as given, with no dp conversion.
     */
    public IndicatorSeekBarBuilder setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public IndicatorSeekBarBuilder setTickCount(int tickCount) {
        this.tickCount = tickCount;
        return this;
    }

    public IndicatorSeekBarBuilder setAccentColor(@ColorInt int accentColor) {
        this.accentColor = accentColor;
        return this;
    }

    public IndicatorSeekBarBuilder setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public IndicatorSeekBarBuilder setLeftPadding(int leftPadding) {
        // Takes dp; e.g. 2 reproduces the default padding.
        this.leftPadding = DimenUtil.dp2px(context, leftPadding);
        return this;
    }

    public IndicatorSeekBarBuilder setTrackColor(@ColorInt int trackColor) {
        this.trackColor = trackColor;
        return this;
    }

    public IndicatorSeekBarBuilder setRightPadding(int rightPadding) {
        this.rightPadding = DimenUtil.dp2px(context, rightPadding);
        return this;
    }

    public IndicatorSeekBarBuilder setProgressColor(@ColorInt int progressColor) {
        this.progressColor = progressColor;
        return this;
    }

    public IndicatorSeekBarBuilder setIndicatorSize(int indicatorSize) {
        // Takes dp, converted with dp2px like the default.
        this.indicatorSize = DimenUtil.dp2px(context, indicatorSize);
        return this;
    }

    public IndicatorSeekBarBuilder setThumbDrawable(@NonNull Drawable thumbDrawable) {
        this.thumbDrawable = thumbDrawable;
        return this;
    }

    public IndicatorSeekBarBuilder setShowIndicator(boolean showIndicator) {
        // indicatorType also writes this flag, so whichever of the two is called last decides it.
        this.showIndicator = showIndicator;
        return this;
    }

    public IndicatorSeekBarBuilder setIndicatorMargin(int indicatorMargin) {
        this.indicatorMargin = indicatorMargin;
        return this;
    }

    public IndicatorSeekBarBuilder setThumbMargin(int thumbMargin) {
        this.thumbMargin = thumbMargin;
        return this;
    }

    /**
     * Stored as given; nothing here checks it against min or max.
     */
    public IndicatorSeekBarBuilder progress(float progress) {
        this.progress = progress;
        return this;
    }

    /**
     * Any type but 0 also shows the indicator.
     */
    public IndicatorSeekBarBuilder indicatorType(int indicatorType) {
        this.indicatorType = indicatorType;
        this.showIndicator = indicatorType != 0;
        return this;
    }

    public IndicatorSeekBarBuilder tickMarksType(int tickMarksType) {
        this.tickMarksType = tickMarksType;
        return this;
    }

    public IndicatorSeekBarBuilder showTickText(boolean showTickText) {
        this.showTickText = showTickText;
        return this;
    }

    public IndicatorSeekBarBuilder indicatorColor(@ColorInt int indicatorColor) {
        this.indicatorColor = indicatorColor;
        return this;
    }

    public IndicatorSeekBarBuilder indicatorTextColor(@ColorInt int indicatorTextColor) {
        this.indicatorTextColor = indicatorTextColor;
        return this;
    }

    /**
     * In sp, through sp2px. The tick and track sizes below are in dp, through dp2px.
     */
    public IndicatorSeekBarBuilder indicatorTextSize(int indicatorTextSize) {
        this.indicatorTextSize = DimenUtil.sp2px(context, indicatorTextSize);
        return this;
    }

    public IndicatorSeekBarBuilder tickMarksDrawable(Drawable tickMarksDrawable) {
        this.tickMarksDrawable = tickMarksDrawable;
        return this;
    }

    /**
     * Takes dp, like trackProgressSize and trackBackgroundSize.
     */
    public IndicatorSeekBarBuilder tickMarksSize(int tickMarksSize) {
        this.tickMarksSize = DimenUtil.dp2px(context, tickMarksSize);
        return this;
    }

    public IndicatorSeekBarBuilder trackProgressColor(@ColorInt int trackProgressColor) {
        this.progressColor = trackProgressColor;
        return this;
    }

    public IndicatorSeekBarBuilder trackProgressSize(int trackProgressSize) {
        this.trackProgressSize = DimenUtil.dp2px(context, trackProgressSize);
        return this;
    }

    public IndicatorSeekBarBuilder trackBackgroundColor(@ColorInt int trackBackgroundColor) {
        this.trackColor = trackBackgroundColor;
        return this;
    }

    public IndicatorSeekBarBuilder trackBackgroundSize(int trackBackgroundSize) {
        this.trackBackgroundSize = DimenUtil.dp2px(context, trackBackgroundSize);
        return this;
    }
}
