package com.megvii.licensemanager;

import android.content.Context;

/**
 * Stand-in for the unserved Megvii (Face++) licence manager SDK: fetches licences for the
 * registered licence holders. The licence server is not rebuilt and refuses every request, so no
 * licence is ever stored and each holder stays unlicensed.
 */
public class Manager {

    public Manager(Context context) {
    }

    public void registerLicenseManager(ILicenseManager licenseManager) {
    }

    /**
     * The licence server refuses the request for every registered holder, which leaves each
     * without a licence.
     */
    public void takeLicenseFromNetwork(String uuid) {
    }
}
