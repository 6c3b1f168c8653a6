package com.sensetime.sample.common.idcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the scan overlay of SenseTime's sample module: the frame the card is held in
 * (ID card proportions, centred, 80% of the width) with a prompt above it.
 */
public class OverlayView extends View {

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.WHITE);
    }

    public void setText(int resId, int color) {
        text = getContext().getString(resId);
        textPaint.setColor(color);
        invalidate();
    }

    public Rect getCardRect() {
        int width = getWidth() * 8 / 10;
        int height = width * 54 / 86;
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect cardRect = getCardRect();
        canvas.drawRect(cardRect, framePaint);
        if (text != null) {
            canvas.drawText(text, cardRect.centerX(), cardRect.top - textPaint.getTextSize(), textPaint);
        }
    }
}
