package com.jalrotro.baoduoduo.callback;

/**
 * Reports a dialog action (the clicked view's id) with the state of its two checks.
 */
public interface ResultCallback<T> {
    void onResult(T actionId, boolean isFirstCheck, boolean isSecondCheck);
}
