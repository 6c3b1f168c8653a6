package com.sensetime.sample.common.idcard;

import android.app.Activity;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

/**
 * Stand-in for the part of SenseTime's sample module that turns an SDK result code into an
 * activity result code, numbered as RealNameFragment.showSdkError reads them.
 */
public class ActivityUtils {

    public static int convertResultCode(ResultCode resultCode) {
        switch (resultCode) {
            case LICENSE_FILE_NOT_FOUND:
                return Activity.RESULT_FIRST_USER + 3;
            case LICENSE_INVALID:
                return Activity.RESULT_FIRST_USER + 7;
            default:
                return Activity.RESULT_CANCELED;
        }
    }
}
