/*
 * Custom view that paints a teardrop bubble in the indicator colour with the progress text centred
 * on it. Its size is fixed once, at construction, from the text passed in. measure() sets up the
 * paint and the dimensions, buildPath() turns them into the outline, and onMeasure reports them.
 * setProgress later only swaps the drawn text and invalidates, so a longer text does not resize
 * the bubble.
 */
package com.jalrotro.baoduoduo.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public class BubbleIndicator extends View {

    private Context mContext;
    private int textColor;
    private int mIndicatorColor;

    private float textSize;

    private Paint mPaint;
    private Path mPath;
    private float textHeight;

    private float bubbleHeight;

    private String progressText;
    private float bubbleSize;


    /**
     * The text given here only sizes the bubble; what onDraw draws is the progressText field,
     * which setProgress sets.
     */
    BubbleIndicator(Context context, float textSize, int textColor, int indicatorColor, String progressText) {
        super(context, null, 0);

        this.mContext = context;
        this.textSize = textSize;
        this.textColor = textColor;
        this.mIndicatorColor = indicatorColor;

        this.measure(progressText);
    }

    private void measure(String progress) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(1);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(textSize);

        final Rect textRect = new Rect();
        mPaint.getTextBounds(progress, 0, progress.length(), textRect);
        // Width is the text width plus padding, floored at a minimum: e.g. if dp2px gives 8 for 4
        // and 72 for 36, text 20 px wide gives 28, which is raised to 72.
        this.bubbleSize = textRect.width() + DimenUtil.dp2px(mContext, 4);

        final int minSize = DimenUtil.dp2px(mContext, 36);
        if (bubbleSize < minSize) {
            bubbleSize = minSize;
        }

        this.textHeight = textRect.height();
        // Height is 1.2 times the width, so with size 72 the circle ends at 72 and the tip sits at
        // 86.4.
        this.bubbleHeight = bubbleSize * 1.2f;

        this.buildPath();
    }

    private void buildPath() {
        mPath = new Path();
        RectF arcRectF = new RectF(0, 0, bubbleSize, bubbleSize);
        // Sweeps 270 degrees clockwise from 135, the lower left of the circle, over the top to the
        // lower right, leaving the bottom quarter open for the point.
        mPath.arcTo(arcRectF, 135, 270);
        // A line to the tip below the centre, then close() back to the arc's start, forms the
        // pointed bottom.
        mPath.lineTo(bubbleSize / 2, bubbleHeight);
        mPath.close();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs and reports the precomputed size, truncated to whole pixels.
        setMeasuredDimension((int) bubbleSize, (int) bubbleHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(mIndicatorColor);
        canvas.drawPath(mPath, mPaint);

        mPaint.setColor(textColor);
        // Baseline at half the bubble height plus a quarter of the text height: with height 86.4
        // and text 16 tall, y = 43.2 + 4 = 47.2.
        canvas.drawText(progressText, bubbleSize / 2, (bubbleHeight / 2) + ((textHeight / 4)), mPaint);
    }

    /**
     * Only stores the text and redraws; the bubble keeps the size measured at construction.
     */
    void setProgress(String progress) {
        this.progressText = progress;
        this.invalidate();
    }
}
