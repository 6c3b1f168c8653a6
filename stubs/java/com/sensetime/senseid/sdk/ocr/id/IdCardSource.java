package com.sensetime.senseid.sdk.ocr.id;

/**
 * Stand-in for the unserved SenseTime SenseID OCR SDK: what a scanned card image was taken from.
 */
public enum IdCardSource {
    NORMAL,
    PHOTOCOPY,
    PS,
    REVERSION,
    OTHER
}
