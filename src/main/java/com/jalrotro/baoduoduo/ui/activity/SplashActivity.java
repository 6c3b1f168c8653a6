/*
 * Launch screen. It asks for storage and phone-state permissions, then requests version info.
 * After a one-second Handler delay it opens either PackingMainActivity or MainActivity and closes
 * itself. The flow runs initView, requestPermissions, permissionCallback, checkVersion, then
 * mHandler. A denial shows a dialog that either quits or asks again; in the permanent case it
 * opens the app's system settings page instead. A failed version request leads to
 * PackingMainActivity.
 */
package com.jalrotro.baoduoduo.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.ActivitySplashBinding;
import com.jalrotro.baoduoduo.app.App;
import com.jalrotro.baoduoduo.app.AppConfig;
import com.jalrotro.baoduoduo.callback.PermissionCallback;
import com.jalrotro.baoduoduo.base.BaseActivity;
import com.jalrotro.baoduoduo.util.AppInstallUtils;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.packingui.PackingMainActivity;
import com.jalrotro.baoduoduo.vo.VersionInfo;
import com.jalrotro.baoduoduo.widgets.AlertFragmentDialog;

import java.util.List;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {
    /**
     * The same array is used for the first request and for every retry from the denial dialog.
     */
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /**
     * Kept in a field so the retry button can pass this same callback again. This repeats the
     * cycle until the permissions are granted or the user quits.
     */
    private PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onPermissionGranted() {
            checkVersion();
        }

        @Override
        public void onPermissionDenied(List<String> perms, boolean hasAlwaysNever) {
            // The false branch offers a new request from the app. The true branch opens the app's
            // system settings page rather than requesting again.
            if (!hasAlwaysNever) {
                // 普通拒绝
                new AlertFragmentDialog.Builder(activity)
                        .setLeftBtnText("退出")
                        .setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                            @Override
                            public void dialogLeftBtnClick() {
                                finish();
                            }
                        })
                        .setContent("为了能正常使用" + "\"" + App.getAppName() + "\"" + "，请授予所需权限")
                        .setRightBtnText("授权")
                        .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                            @Override
                            public void dialogRightBtnClick() {
                                requestPermissions(permissions, permissionCallback);
                            }
                        }).build();
            } else {
                // 永远拒绝
                new AlertFragmentDialog.Builder(activity)
                        .setLeftBtnText("退出")
                        .setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                            @Override
                            public void dialogLeftBtnClick() {
                                finish();
                            }
                        })
                        .setContent("\"" + App.getAppName() + "\"" + "缺少必要权限" + "\n请手动授予\"" + App.getAppName() + "\"访问您的权限")
                        .setRightBtnText("授权")
                        .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                            @Override
                            public void dialogRightBtnClick() {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The "package:" URI names this app, so the settings screen opens
                                // on its details page.
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                            }
                        }).build();
            }
        }
    };

    @Override
    protected void initView() {
        // When this activity is not the task root and was started by a launcher intent, the app is
        // already running beneath it. Finishing at once returns the user to that task instead of
        // starting over.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        // Nothing else starts until the permission callback answers; checkVersion runs only from
        // onPermissionGranted.
        requestPermissions(permissions, permissionCallback);
    }

    /**
     * Sends the installed version code and the channel. The answer only chooses which main screen
     * opens next.
     */
    private void checkVersion() {
        HttpManager.getApi().getVersionInfo(String.valueOf(AppInstallUtils.getVersionCode(activity)), AppConfig.getChannel())
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object result) {
                        handleVersionInfo((VersionInfo) result);
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        // A failed request takes the same path as isView "1": PackingMainActivity
                        // after one second.
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                        super.onFailure(errorMsg);
                    }

                    protected void handleVersionInfo(VersionInfo versionInfo) {
                        String isView = versionInfo.getIsView();
                        // "1" queues message 1 (PackingMainActivity); any other value queues
                        // message 2 (MainActivity). Both are delayed by 1000 ms.
                        if (isView.equals("1")) {
                            mHandler.sendEmptyMessageDelayed(1, 1000);
                        } else {
                            mHandler.sendEmptyMessageDelayed(2, 1000);
                        }
                    }
                });
    }

    /**
     * Created on the main thread, so messages are handled there. Message 1 opens
     * PackingMainActivity and message 2 opens MainActivity. Each also finishes the splash so back
     * does not return to it, and other message codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    openActivity(PackingMainActivity.class);
                    finish();
                    break;
                case 2:
                    openActivity(MainActivity.class);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash closed during the delay opens no screen.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}
