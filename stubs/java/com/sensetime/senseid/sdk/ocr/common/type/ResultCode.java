package com.sensetime.senseid.sdk.ocr.common.type;

/**
 * Stand-in for the unserved SenseTime SenseID OCR SDK: why a scan ended without a result. Only
 * the licence refusals occur, as no licence is ever accepted.
 */
public enum ResultCode {
    LICENSE_FILE_NOT_FOUND,
    LICENSE_INVALID
}
