package com.jalrotro.baoduoduo.http;

import android.content.Context;

import com.jalrotro.baoduoduo.util.ToastUtil;
import com.jalrotro.baoduoduo.widgets.ProgressHud;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Unwraps the server's envelope: a success reaches onSuccess with its payload, which may be null;
 * a refusal reaches onFailure with the server's message, and so does a failed request with a
 * message of its own. Made with a context, it shows the loading dialog while the request runs.
 * <p>
 * Subclasses are anonymous classes that use their outer class's members unqualified, so this
 * class keeps its own members private.
 */
public abstract class HttpSubscriber<T> implements Observer<HttpResult<T>> {
    private static final String NETWORK_ERROR = "网络异常，请稍后重试";
    private final Context loadingContext;

    public HttpSubscriber() {
        this(null);
    }

    public HttpSubscriber(Context context) {
        loadingContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (loadingContext != null) {
            ProgressHud.show(loadingContext);
        }
    }

    @Override
    public void onNext(HttpResult<T> result) {
        dismissLoading();
        if (result.isSuccess()) {
            onSuccess(result.getData());
        } else {
            onFailure(result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        onFailure(NETWORK_ERROR);
    }

    /**
     * Also reached when the page that made the request is destroyed, so it touches no view.
     */
    @Override
    public void onComplete() {
        dismissLoading();
    }

    protected abstract void onSuccess(T t);

    protected void onFailure(String msg) {
        ToastUtil.showToast(msg);
    }

    private void dismissLoading() {
        if (loadingContext != null) {
            ProgressHud.dismiss();
        }
    }
}
