package com.jalrotro.baoduoduo.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.baoduoduo.binding.LayoutToolbarBinding;
import com.jalrotro.baoduoduo.callback.PermissionCallback;
import com.jalrotro.baoduoduo.util.ToolbarHelper;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Inflates getLayoutId() through data binding as the fragment's view, builds the toolbar helper
 * when the page has a toolbar, then calls initView(). Its host is a BaseActivity.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends RxFragment {

    protected B binding;
    protected BaseActivity activity;
    protected ToolbarHelper toolbarHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a BaseActivity; any other host fails this cast.
        activity = (BaseActivity) getActivity();
        // Not attached here; the fragment manager adds the returned view to the container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        LayoutToolbarBinding toolbar = getToolbarBinding();
        if (toolbar != null) {
            toolbarHelper = new ToolbarHelper(activity, toolbar);
        }
        // Runs before the view is returned, so the binding exists but is not yet attached to the
        // screen.
        initView();
        return binding.getRoot();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * The page's toolbar, for toolbarHelper; null when the page has none.
     */
    protected LayoutToolbarBinding getToolbarBinding() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subclasses override onResumed() and get it after the framework's onResume work.
        onResumed();
    }

    /**
     * Runs on every resume.
     */
    protected void onResumed() {
    }

    /**
     * Offered the back press by the host first; returns true when it consumed it.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void launchActivity(Class<?> cls, Bundle bundle) {
        activity.launchActivity(cls, bundle);
    }

    /**
     * BaseActivity.requestPermissions, through the host.
     */
    public void checkPermissions(String[] permissions, PermissionCallback callback) {
        // The host keeps a single pending request, so a later request from this fragment or its
        // host replaces this one.
        activity.requestPermissions(permissions, callback);
    }
}
