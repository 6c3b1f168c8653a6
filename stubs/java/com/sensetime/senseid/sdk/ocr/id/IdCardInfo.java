package com.sensetime.senseid.sdk.ocr.id;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Stand-in for the unserved SenseTime SenseID OCR SDK: the fields and images read from a scanned
 * ID card. Side 1 is the front, 2 the back, 0 both.
 */
public interface IdCardInfo {

    int getSide();

    String getName();

    String getGender();

    String getNation();

    String getBirthdayYear();

    String getBirthdayMonth();

    String getBirthdayDay();

    String getAddress();

    String getNumber();

    String getAuthority();

    String getTimeLimit();

    IdCardSource getFrontImageType();

    IdCardSource getBackImageType();

    Bitmap getFrontImage();

    Bitmap getBackImage();

    Rect getNameRect();

    Rect getNumberRect();

    Rect getPhotoRect();
}
