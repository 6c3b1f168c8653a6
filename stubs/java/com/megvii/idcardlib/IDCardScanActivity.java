package com.megvii.idcardlib;

import android.app.Activity;
import android.os.Bundle;

import com.megvii.idcardquality.IDCardQualityLicenseManager;

/**
 * Stand-in for the unserved Megvii (Face++) ID card scan screen. The camera and the card detector
 * are not rebuilt: without a licence (none is ever granted) it ends at once with the result code
 * the caller reads as "licence invalid".
 */
public class IDCardScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new IDCardQualityLicenseManager(this).checkCachedLicense() <= 0) {
            setResult(RESULT_FIRST_USER + 7);
        }
        finish();
    }
}
