package com.megvii.licensemanager;

/**
 * Stand-in for the unserved Megvii (Face++) licence manager SDK: a licence holder that {@link
 * Manager} fetches licences for; a positive value from checkCachedLicense means licensed.
 */
public interface ILicenseManager {
    long checkCachedLicense();
}
