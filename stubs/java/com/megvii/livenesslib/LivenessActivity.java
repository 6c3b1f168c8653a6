package com.megvii.livenesslib;

import android.app.Activity;
import android.os.Bundle;

import com.megvii.livenessdetection.LivenessLicenseManager;

/**
 * Stand-in for the unserved Megvii (Face++) liveness screen. The camera and the detector are not
 * rebuilt: without a licence (none is ever granted) it ends at once with the result code the
 * caller reads as "licence invalid".
 */
public class LivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new LivenessLicenseManager(this).checkCachedLicense() <= 0) {
            setResult(RESULT_FIRST_USER + 7);
        }
        finish();
    }
}
