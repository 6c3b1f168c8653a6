/*
 * Runs ID card scanning on top of the camera base activity. After creation it initializes the OCR
 * API with a license, a model and credentials, then feeds each preview frame to it along with the
 * on-screen card rectangle. One listener receives the SDK's callbacks: it shows a loading view
 * during the online check, updates the overlay prompt after the first side, and on success packs
 * the fields, image paths and rectangles into the result intent.
 */
package com.sensetime.sample.common.idcard;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;

import android.text.TextUtils;
import android.view.View;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.util.ImageUtil;
import com.sensetime.senseid.sdk.ocr.id.IdCardApi;
import com.sensetime.senseid.sdk.ocr.id.IdCardInfo;
import com.sensetime.senseid.sdk.ocr.id.OnIdCardScanListener;

public class IdCardActivity extends AbstractIdCardActivity {

    private static final String API_KEY = "YOUR_API_KEY";
    private static final String API_SECRET = "YOUR_API_SECRET";

    /**
     * onError and onSuccess both call finish, so each scan session closes the screen.
     */
    private OnIdCardScanListener mListener = new OnIdCardScanListener() {
        @Override
        public void onError(String scanId, ResultCode ec) {
            // The SDK result code is mapped to an activity result code before closing.
            setResult(ActivityUtils.convertResultCode(ec));
            finish();
        }

        @Override
        public void onOnlineCheckBegin() {
            // The visibility change goes through runOnUiThread, so it runs on the thread that owns
            // the views.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadingView.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void onSuccess(String scanId, IdCardInfo info) {
            // With null info no result is set here, so the caller gets whatever result was set
            // earlier, which is canceled by default.
            if (info != null) {
                Intent intent = new Intent();
                intent.putExtra("extra_card_side", info.getSide());
                // side 2: back, 1: front, 0: both
                if (info.getSide() == 2 || info.getSide() == 0) {
                    intent.putExtra("extra_authority", info.getAuthority());
                    intent.putExtra("extra_timelimit", info.getTimeLimit());
                    intent.putExtra("extra_back_image_source", info.getBackImageType().name());
                    if (info.getBackImage() != null) {
                        // The path is fixed, so each scan overwrites the previous back image file.
                        String savePath = getFilesDir() + "/sensetime/idcard/back.jpg";
                        ImageUtil.saveBitmapToFile(info.getBackImage(), savePath);
                        intent.putExtra("extra_back_result_image", savePath);
                    }
                }
                if (info.getSide() == 1 || info.getSide() == 0) {
                    intent.putExtra("extra_name", info.getName());
                    intent.putExtra("extra_sex", info.getGender());
                    intent.putExtra("extra_nation", info.getNation());
                    // The birthday is added only when all three parts are non-empty: year 1990,
                    // month 01 and day 02 give 1990-01-02.
                    if (!TextUtils.isEmpty(info.getBirthdayYear()) && !TextUtils.isEmpty(info.getBirthdayMonth()) && !TextUtils.isEmpty(info.getBirthdayDay()))
                        intent.putExtra("extra_birthday", info.getBirthdayYear() + "-" + info.getBirthdayMonth() + "-" + info.getBirthdayDay());
                    intent.putExtra("extra_address", info.getAddress());
                    intent.putExtra("extra_number", info.getNumber());
                    intent.putExtra("extra_front_image_source", info.getFrontImageType().name());
                    if (info.getFrontImage() != null) {
                        String savePath = getFilesDir() + "/sensetime/idcard/front.jpg";
                        ImageUtil.saveBitmapToFile(info.getFrontImage(), savePath);
                        intent.putExtra("extra_front_result_image", savePath);
                    }
                    intent.putExtra("extra_is_only_name", mOnlyNameNumber);
                    // The field rectangles travel as parcelables in a bundle that is merged into
                    // the intent extras.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("extra_name_rect", info.getNameRect());
                    bundle.putParcelable("extra_number_rect", info.getNumberRect());
                    bundle.putParcelable("extra_photo_rect", info.getPhotoRect());
                    intent.putExtras(bundle);
                }
                setResult(RESULT_OK, intent);
            }
            finish();
        }


        @Override
        public void onOneSideSuccess(final IdCardInfo idCardInfo) {
            // post shows the green success text at once, and the delayed task switches to the
            // other side's prompt after 1000 ms.
            mOverlayView.post(new Runnable() {
                @Override
                public void run() {
                    mOverlayView.setText(R.string.scan_success, Color.parseColor("#53EFA0"));
                }
            });

            mOverlayView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Side 1 means the front was read, so the back tip is shown; any other side
                    // shows the front tip.
                    mOverlayView.setText(idCardInfo.getSide() == 1 ?
                            R.string.scan_tip_back : R.string.scan_tip_front, Color.WHITE);
                }
            }, 1000);
        }
    };

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Init runs before setScanOptions, with the license and model files looked up under
        // FILES_PATH.
        IdCardApi.init(FILES_PATH + "SenseID_OCR.lic", FILES_PATH + "SenseID_Ocr_Idcard_Mobile_1.0.0.model", API_KEY, API_SECRET, mListener);
        IdCardApi.setScanOptions(mScanMode, mScanSide, mKeyRequires);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The overlay's card rectangle is converted from view coordinates to camera-preview
        // coordinates so it matches the frame. The preview size and rotation describe the raw
        // bytes.
        IdCardApi.inputScanImage(this, data, mCamera.getPreviewSize(), mCameraPreview.convertViewRectToCameraPreview(mOverlayView.getCardRect()),
                mCamera.getRotationDegrees());
    }
}
