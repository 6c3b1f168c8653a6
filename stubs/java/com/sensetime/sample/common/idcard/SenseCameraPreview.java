package com.sensetime.sample.common.idcard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the camera preview view of SenseTime's sample module. No camera is opened (see
 * {@link SenseCamera}), so it shows a black area whose coordinates are those of the view itself.
 */
public class SenseCameraPreview extends FrameLayout {

    public SenseCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public Rect convertViewRectToCameraPreview(Rect viewRect) {
        return new Rect(viewRect);
    }
}
