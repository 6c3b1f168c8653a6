package com.sensetime.senseid.sdk.ocr.id;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

/**
 * Stand-in for the unserved SenseTime SenseID OCR SDK: the callbacks of an ID card scan.
 */
public interface OnIdCardScanListener {

    void onError(String scanId, ResultCode resultCode);

    void onOnlineCheckBegin();

    void onSuccess(String scanId, IdCardInfo info);

    void onOneSideSuccess(IdCardInfo info);
}
