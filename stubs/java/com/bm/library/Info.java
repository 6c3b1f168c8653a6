package com.bm.library;

import android.graphics.RectF;

/**
 * Stand-in for the unserved com.bm.library (PhotoView) library: where a {@link PhotoView} stood
 * on the screen, so another PhotoView can animate from or to that place.
 */
public class Info {

    final RectF rect;

    Info(RectF rect) {
        this.rect = rect;
    }
}
