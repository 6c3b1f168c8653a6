package com.jalrotro.baoduoduo.callback;

/**
 * A one-shot action handed to dialogs and loaders: a dialog button, or an image that has loaded.
 */
public interface ActionCallback {
    void onAction();
}
