package com.sensetime.liveness.motion;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;

import com.sensetime.sample.common.idcard.ActivityUtils;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

/**
 * Stand-in for the motion liveness screen of SenseTime's sample module. The camera and the
 * liveness SDK are not rebuilt and its licence check stays in force: no liveness licence file is
 * shipped (none is made), so it ends at once with the same "licence not found" result code the
 * ID card screen gives, and leaves no image in RESULT_PATH.
 */
public class MotionLivenessActivity extends Activity {

    /**
     * The folder the liveness images are saved in.
     */
    public static final String RESULT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/sensetime/interactive_liveness/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(ActivityUtils.convertResultCode(ResultCode.LICENSE_FILE_NOT_FOUND));
        finish();
    }
}
