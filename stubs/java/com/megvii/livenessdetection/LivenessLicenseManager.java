package com.megvii.livenessdetection;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

/**
 * Stand-in for the unserved Megvii (Face++) liveness detection SDK: its licence holder. No licence
 * is ever granted (the licence server refuses), so it always reports 0, unlicensed.
 */
public class LivenessLicenseManager implements ILicenseManager {

    public LivenessLicenseManager(Context context) {
    }

    @Override
    public long checkCachedLicense() {
        return 0;
    }
}
