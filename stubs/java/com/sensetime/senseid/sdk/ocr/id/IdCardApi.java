package com.sensetime.senseid.sdk.ocr.id;

import android.content.Context;
import android.graphics.Rect;
import android.util.Size;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

import java.io.File;

/**
 * Stand-in for the unserved SenseTime SenseID OCR SDK's entry point. The recognition engine is not
 * rebuilt and its licence check stays in force: init refuses every licence (a missing licence
 * file as not found, any other as invalid; no key is accepted), so no scan ever starts and frames
 * are not read.
 */
public class IdCardApi {

    public static void init(String licensePath, String modelPath, String apiKey, String apiSecret,
                            OnIdCardScanListener listener) {
        // No scan began, so there is no scan id.
        listener.onError(null, new File(licensePath).isFile()
                ? ResultCode.LICENSE_INVALID : ResultCode.LICENSE_FILE_NOT_FOUND);
    }

    /**
     * Without a licence there is no scan to set options for.
     */
    public static void setScanOptions(int scanMode, int scanSide, int keyRequires) {
    }

    /**
     * Without a licence no scan runs, so frames are dropped.
     */
    public static void inputScanImage(Context context, byte[] frame, Size previewSize, Rect cardRect,
                                      int rotationDegrees) {
    }
}
