package com.jalrotro.baoduoduo.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal seek bar made by IndicatorSeekBarBuilder: a background track, a progress track up to
 * a round thumb, and an indicator with the progress value over the thumb. The indicator shows as a
 * popup while the thumb is dragged, or stays shown once an IndicatorStayLayout holds it. Tick
 * marks and tick texts are not drawn.
 */
public class IndicatorSeekBar extends View {

    /**
     * Thumb diameter in dp. At density 3 this is 42px, so thumbRadius is 21.
     */
    private static final int THUMB_SIZE_DP = 14;

    private final float max;
    private final float min;
    private float progress;
    private final int tickCount;

    private final int trackColor;
    private final int progressColor;
    private final int thumbColor;
    private final int trackBackgroundSize;
    private final int trackProgressSize;
    private final int thumbRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private IndicatorPopup indicator;
    private boolean indicatorStayAlways;
    private OnSeekChangeListener onSeekChangeListener;

    IndicatorSeekBar(IndicatorSeekBarBuilder builder) {
        super(builder.context);
        max = builder.max;
        min = builder.min;
        // Out-of-range builder values are clamped. For example, with min 0 and max 100, a value of
        // 150 becomes 100.
        progress = Math.max(min, Math.min(max, builder.progress));
        tickCount = builder.tickCount;
        trackColor = builder.trackColor;
        progressColor = builder.progressColor;
        thumbColor = builder.thumbColor;
        trackBackgroundSize = builder.trackBackgroundSize;
        trackProgressSize = builder.trackProgressSize;
        // Integer division rounds down, so a 39px diameter gives radius 19.
        thumbRadius = DimenUtil.dp2px(builder.context, THUMB_SIZE_DP) / 2;
        paint.setStrokeCap(Paint.Cap.ROUND);
        setPadding(builder.leftPadding, 0, builder.rightPadding, 0);
        setEnabled(builder.enabled);
        // Made last: the popup reads the progress text at once.
        if (builder.showIndicator) {
            indicator = new IndicatorPopup(builder.context, this, builder.indicatorColor, builder.indicatorType,
                    builder.indicatorTextSize, builder.indicatorTextColor, null, null);
        }
    }

    public static IndicatorSeekBarBuilder with(@NonNull Context context) {
        return new IndicatorSeekBarBuilder(context);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.onSeekChangeListener = listener;
    }

    /**
     * Values outside min..max are clamped.
     */
    public void setProgress(float progress) {
        setProgress(progress, false);
    }

    private void setProgress(float value, boolean fromUser) {
        progress = Math.max(min, Math.min(max, value));
        invalidate();
        refreshIndicator();
        if (onSeekChangeListener != null) {
            SeekParams params = new SeekParams(this);
            // Listeners get the rounded value, so 42.6 is reported as 43.
            params.progress = Math.round(progress);
            params.progressText = getIndicatorTextString();
            params.positionPercent = getPositionPercent();
            // index of the tick nearest the thumb
            params.thumbPosition = Math.round(params.positionPercent * (tickCount - 1));
            params.fromUser = fromUser;
            onSeekChangeListener.onSeeking(params);
        }
    }

    String getIndicatorTextString() {
        return String.valueOf(Math.round(progress));
    }

    void setIndicatorStayAlways(boolean indicatorStayAlways) {
        this.indicatorStayAlways = indicatorStayAlways;
    }

    /**
     * The indicator's view, or null when the bar has no indicator.
     */
    View getIndicatorContentView() {
        return indicator == null ? null : indicator.getIndicatorView();
    }

    private float getPositionPercent() {
        // The guard avoids dividing by zero when min equals max. For example, min 10, max 110 and
        // progress 35 give 0.25.
        return max == min ? 0 : (progress - min) / (max - min);
    }

    private float getTrackLeft() {
        // The track is inset by the thumb radius, so the thumb circle stays inside the padding at
        // 0% and at 100%.
        return getPaddingLeft() + thumbRadius;
    }

    private float getTrackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float getThumbX() {
        // For example, with a track from 20 to 220 and percent 0.25, the thumb sits at 70.
        return getTrackLeft() + (getTrackRight() - getTrackLeft()) * getPositionPercent();
    }

    /**
     * Centres the staying indicator over the thumb, kept inside the bar's width, and turns its
     * arrow to the thumb; or moves the popup while it shows.
     */
    private void refreshIndicator() {
        // Width is 0 before the first layout; onSizeChanged runs this again once the size is
        // known.
        if (indicator == null || getWidth() == 0) {
            return;
        }
        float thumbX = getThumbX();
        if (indicatorStayAlways) {
            indicator.refreshProgressText();
            View indicatorView = indicator.getIndicatorView();
            // UNSPECIFIED gives the indicator its natural width before it is laid out.
            indicatorView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int centred = (int) (thumbX - indicatorView.getMeasuredWidth() / 2f);
            // The margin is clamped to 0..(bar width - indicator width). The offset the clamp cuts
            // off goes to the arrow. For example, bar 300, indicator 80 and thumb 20 give centred
            // -20, margin 0 and arrow margin -20.
            int margin = Math.max(0, Math.min(getWidth() - indicatorView.getMeasuredWidth(), centred));
            indicator.setIndicatorMargin(margin);
            indicator.setArrowMargin(centred - margin);
        } else if (indicator.isShowing()) {
            indicator.updatePosition(thumbX);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for the thumb or the thickest track, whichever is larger. The constructor
        // sets vertical padding to 0.
        int height = getPaddingTop() + getPaddingBottom()
                + Math.max(thumbRadius * 2, Math.max(trackBackgroundSize, trackProgressSize));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Moving the indicator changes margins, so it waits until this layout pass is over.
        post(new Runnable() {
            @Override
            public void run() {
                refreshIndicator();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float thumbX = getThumbX();
        paint.setColor(trackColor);
        paint.setStrokeWidth(trackBackgroundSize);
        // The background runs only from the thumb to the right, and the progress runs from the
        // left to the thumb. The thumb is drawn last, over both ends.
        canvas.drawLine(thumbX, centerY, getTrackRight(), centerY, paint);
        paint.setColor(progressColor);
        paint.setStrokeWidth(trackProgressSize);
        canvas.drawLine(getTrackLeft(), centerY, thumbX, centerY, paint);
        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX, centerY, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes no touches, so they reach the parent.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps scrolling parents from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (onSeekChangeListener != null) {
                    onSeekChangeListener.onStartTrackingTouch(this);
                }
                // Progress is set before the popup opens, so the popup shows the touched value
                // over the new thumb position.
                setProgress(getProgressAt(event.getX()), true);
                if (indicator != null && !indicatorStayAlways) {
                    indicator.createPopupWindow();
                    indicator.showAsDropDown(getThumbX());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(getProgressAt(event.getX()), true);
                return true;
            // Up and cancel both end tracking and hide the popup.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onSeekChangeListener != null) {
                    onSeekChangeListener.onStopTrackingTouch(this);
                }
                if (indicator != null && !indicatorStayAlways) {
                    indicator.hide();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float getProgressAt(float x) {
        float width = getTrackRight() - getTrackLeft();
        // Touches past either end clamp to min or max. Before layout, when width <= 0, the result
        // is min.
        float percent = width <= 0 ? 0 : Math.max(0, Math.min(1, (x - getTrackLeft()) / width));
        return min + percent * (max - min);
    }
}
