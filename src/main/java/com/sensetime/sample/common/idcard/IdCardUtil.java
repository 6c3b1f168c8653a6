/*
 * Maps an OCR image-source value to its localized label from string resources.
 */
package com.sensetime.sample.common.idcard;

import android.content.Context;

import com.sensetime.senseid.sdk.ocr.id.IdCardSource;

public class IdCardUtil {
    /**
     * Each known source returns its own string, and any other enum value falls through to the
     * unknown label.
     */
    public static String getIdCardType(Context context, IdCardSource source) {
        // A null source throws before any case is reached, because a switch on an enum
        // dereferences it.
        switch (source) {
            case NORMAL:
                return context.getResources().getString(R.string.source_normal);
            case PHOTOCOPY:
                return context.getResources().getString(R.string.source_photocopy);
            case PS:
                return context.getResources().getString(R.string.source_ps);
            case REVERSION:
                return context.getResources().getString(R.string.source_reversion);
            case OTHER:
                return context.getResources().getString(R.string.source_other);
            default:
                return context.getResources().getString(R.string.source_unknown);
        }
    }
}
