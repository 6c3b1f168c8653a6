package com.bm.library;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for the unserved com.bm.library (PhotoView) library: an ImageView that, while enabled,
 * zooms with two fingers, reports its place on the screen as an {@link Info} and animates from or
 * to such a place.
 */
public class PhotoView extends ImageView {

    private static final int ANIMA_DURATION = 300;

    private final ScaleGestureDetector scaleDetector;
    private boolean zoomEnabled;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(3f, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public void enable() {
        zoomEnabled = true;
    }

    public void disenable() {
        zoomEnabled = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomEnabled) scaleDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public Info getInfo() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return new Info(new RectF(location[0], location[1], location[0] + getWidth(), location[1] + getHeight()));
    }

    /**
     * Starts at the place in info and moves and scales to this view's own place.
     */
    public void animaFrom(final Info info) {
        if (getWidth() == 0 || getHeight() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (getWidth() > 0 && getHeight() > 0) animaFrom(info);
                }
            });
            return;
        }
        moveTo(info);
        animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(ANIMA_DURATION).start();
    }

    /**
     * Moves and scales to the place in info, then runs the callback.
     */
    public void animaTo(Info info, Runnable completeCallBack) {
        if (getWidth() == 0 || getHeight() == 0) {
            completeCallBack.run();
            return;
        }
        float[] target = target(info);
        animate().translationX(target[0]).translationY(target[1]).scaleX(target[2]).scaleY(target[3])
                .setDuration(ANIMA_DURATION).withEndAction(completeCallBack).start();
    }

    private void moveTo(Info info) {
        float[] target = target(info);
        setTranslationX(target[0]);
        setTranslationY(target[1]);
        setScaleX(target[2]);
        setScaleY(target[3]);
    }

    /**
     * The translation x, y and scale x, y that put this view (scaled about its centre) over
     * info's place.
     */
    private float[] target(Info info) {
        int[] parent = new int[2];
        ((View) getParent()).getLocationOnScreen(parent);
        float centerX = parent[0] + getLeft() + getWidth() / 2f;
        float centerY = parent[1] + getTop() + getHeight() / 2f;
        return new float[]{info.rect.centerX() - centerX, info.rect.centerY() - centerY,
                info.rect.width() / getWidth(), info.rect.height() / getHeight()};
    }
}
