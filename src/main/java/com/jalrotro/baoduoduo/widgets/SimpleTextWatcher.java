package com.jalrotro.baoduoduo.widgets;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that hands the whole current text to onTextChanged(String); override only that.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    /**
     * Called from afterTextChanged with the full text after every change; after clearing, the text
     * is empty.
     */
    public void onTextChanged(String text) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        onTextChanged(s.toString());
    }
}
