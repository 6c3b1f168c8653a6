package com.jalrotro.baoduoduo.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.jalrotro.baoduoduo.binding.LayoutToolbarBinding;
import com.jalrotro.baoduoduo.callback.PermissionCallback;
import com.jalrotro.baoduoduo.util.ToolbarHelper;
import com.jalrotro.baoduoduo.widgets.AlertFragmentDialog;
import com.jalrotro.baoduoduo.widgets.StatusBarHelper;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the content from getLayoutId() through data binding, builds the toolbar helper when the page
 * has a toolbar, then calls initView(). It also asks for permissions and hands back presses to the
 * shown fragment first.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends RxAppCompatActivity {
    private static final int REQUEST_PERMISSIONS = 1;

    protected B binding;
    protected BaseActivity activity;
    protected ToolbarHelper toolbarHelper;
    private String[] requestedPermissions;
    private PermissionCallback permissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The binding must exist before getToolbarBinding(), since a page's toolbar comes from its
        // own binding.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        LayoutToolbarBinding toolbar = getToolbarBinding();
        if (toolbar != null) {
            toolbarHelper = new ToolbarHelper(this, toolbar);
        }
        // Runs last, so binding and toolbarHelper are ready; toolbarHelper stays null on pages
        // without a toolbar.
        initView();
    }

    public abstract int getLayoutId();

    protected abstract void initView();

    /**
     * The page's toolbar, for toolbarHelper; null when the page has none.
     */
    protected LayoutToolbarBinding getToolbarBinding() {
        return null;
    }

    /**
     * Starts cls with the bundle as the intent's extras.
     */
    public void launchActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Calls onPermissionGranted once all are granted, asking for the missing ones first; otherwise
     * onPermissionDenied with those still denied, alwaysDenied when the system will not ask for one
     * of them again.
     */
    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        List<String> denied = findDenied(permissions);
        if (denied.isEmpty()) {
            callback.onPermissionGranted();
            return;
        }
        // The whole set is kept so the result can recheck every permission, not only the ones
        // asked for.
        requestedPermissions = permissions;
        permissionCallback = callback;
        // Only the missing ones are asked for. One pending request at a time: a second call
        // replaces the stored set and callback.
        ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results of other request codes, or with nothing pending, are ignored.
        if (requestCode != REQUEST_PERMISSIONS || permissionCallback == null) {
            return;
        }
        PermissionCallback callback = permissionCallback;
        // Cleared before the call, so each request reports once and the callback may start a new
        // request.
        permissionCallback = null;
        // Reads the live state of the whole set instead of grantResults.
        List<String> denied = findDenied(requestedPermissions);
        if (denied.isEmpty()) {
            callback.onPermissionGranted();
            return;
        }
        boolean alwaysDenied = false;
        for (String permission : denied) {
            // Right after a denial the system offers no rationale only when it will not ask again.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                // One permission the system will no longer ask for makes the whole result
                // alwaysDenied.
                alwaysDenied = true;
            }
        }
        callback.onPermissionDenied(denied, alwaysDenied);
    }

    private List<String> findDenied(String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * Tells the user a permission is blocked and offers the app's settings page; with finish,
     * cancelling closes this screen.
     */
    public void showPermissionDialog(String message, final boolean finish) {
        new AlertFragmentDialog.Builder(this)
                .setLeftBtnText(finish ? "退出" : "取消")
                .setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                    @Override
                    public void dialogLeftBtnClick() {
                        if (finish) {
                            finish();
                        }
                    }
                })
                .setContent(message)
                .setRightBtnText("授权")
                .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                    @Override
                    public void dialogRightBtnClick() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI opens this app's own details page.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                }).build();
    }

    /**
     * Lets the page draw under a translucent status bar. Unless the view may lie under the bar, it
     * is moved down by the bar's height.
     */
    public void setStatusBarTranslucent(View view, boolean underStatusBar) {
        StatusBarHelper.setTranslucent(this);
        if (!underStatusBar) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = getResources().getDimensionPixelSize(id);
            // Adds to the current top padding, so each call pushes the view down by the bar's
            // height again.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * setStatusBarTranslucent(view, false), once the view is laid out.
     */
    public void asyncLoadStatusBar(final View view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                setStatusBarTranslucent(view, false);
            }
        });
    }

    /**
     * A shown fragment that consumes back (its onBackPressed returns true) keeps the screen open.
     */
    @Override
    public void onBackPressed() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Fragments are asked in the manager's order; the first visible BaseFragment returning
            // true stops the search.
            if (fragment instanceof BaseFragment && fragment.isVisible() && ((BaseFragment) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
