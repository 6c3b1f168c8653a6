package com.sensetime.sample.common.idcard;

import android.util.Size;

/**
 * Stand-in for the camera wrapper of SenseTime's sample module. The camera is a device and is not
 * opened here: no preview runs, so there is no preview size and no frame arrives.
 */
public class SenseCamera {

    public Size getPreviewSize() {
        return null;
    }

    public int getRotationDegrees() {
        return 0;
    }
}
