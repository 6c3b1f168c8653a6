package com.sensetime.sample.common.idcard;

import android.app.Activity;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

/**
 * Stand-in for the ID card scan screen base of SenseTime's sample module: the screen (camera
 * area, card frame with prompt, back button, loading spinner) and the scan options from the
 * extras. The camera is a device and is not opened (see {@link SenseCamera}); the subclass starts
 * the OCR SDK, whose licence check ends the screen.
 */
public abstract class AbstractIdCardActivity extends Activity implements Camera.PreviewCallback {

    /**
     * Where the SDK's licence and model files are read from.
     */
    protected static final String FILES_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/sensetime/";

    protected View mLoadingView;
    protected OverlayView mOverlayView;
    protected SenseCameraPreview mCameraPreview;
    protected SenseCamera mCamera;
    protected int mScanMode;
    protected int mScanSide;
    protected int mKeyRequires;
    protected boolean mOnlyNameNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard);
        mCameraPreview = (SenseCameraPreview) findViewById(R.id.camera_preview);
        mOverlayView = (OverlayView) findViewById(R.id.overlay);
        mLoadingView = findViewById(R.id.pb_loading);
        mCamera = new SenseCamera();
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mScanMode = getIntent().getIntExtra("extra_scan_mode", 0);
        mScanSide = getIntent().getIntExtra("extra_scan_side", 0);
        mKeyRequires = getIntent().getIntExtra("extra_key_require", 0);
        mOnlyNameNumber = getIntent().getBooleanExtra("extra_is_only_name", false);
        // Side 1 is the front, 2 the back; other values scan whichever side is shown.
        mOverlayView.setText(mScanSide == 1 ? R.string.scan_tip_front
                : mScanSide == 2 ? R.string.scan_tip_back : R.string.scan_tip_auto, Color.WHITE);
    }
}
