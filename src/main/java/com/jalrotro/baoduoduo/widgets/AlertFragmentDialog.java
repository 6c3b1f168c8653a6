package com.jalrotro.baoduoduo.widgets;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.DialogAlertBinding;

/**
 * A dialog with a content text and a left and a right button; either button closes it, then runs
 * its callback if one is set. It cannot be cancelled. Made and shown by its Builder.
 */
public class AlertFragmentDialog extends AppCompatDialogFragment implements View.OnClickListener {
    /**
     * The Builder fills all five fields before the dialog is shown. A null text leaves its view
     * empty, and a null callback makes its button only close the dialog.
     */
    private String content;
    private String leftBtnText;
    private String rightBtnText;
    private LeftClickCallBack leftCallBack;
    private RightClickCallBack rightCallBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogAlertBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_alert, container, false);
        binding.tvContent.setText(content);
        binding.btnLeft.setText(leftBtnText);
        binding.btnLeft.setOnClickListener(this);
        binding.btnRight.setText(rightBtnText);
        binding.btnRight.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first in every case; the matching callback, if one is set, runs after.
        dismiss();
        if (v.getId() == R.id.btn_left && leftCallBack != null) {
            leftCallBack.dialogLeftBtnClick();
        } else if (v.getId() == R.id.btn_right && rightCallBack != null) {
            rightCallBack.dialogRightBtnClick();
        }
    }

    public interface LeftClickCallBack {
        void dialogLeftBtnClick();
    }

    public interface RightClickCallBack {
        void dialogRightBtnClick();
    }

    public static class Builder {
        private final FragmentActivity activity;
        /**
         * Each Builder holds one dialog, and every setter writes straight into it.
         */
        private final AlertFragmentDialog dialog = new AlertFragmentDialog();

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setContent(String content) {
            dialog.content = content;
            return this;
        }

        public Builder setLeftBtnText(String leftBtnText) {
            dialog.leftBtnText = leftBtnText;
            return this;
        }

        public Builder setLeftCallBack(LeftClickCallBack leftCallBack) {
            dialog.leftCallBack = leftCallBack;
            return this;
        }

        public Builder setRightBtnText(String rightBtnText) {
            dialog.rightBtnText = rightBtnText;
            return this;
        }

        public Builder setRightCallBack(RightClickCallBack rightCallBack) {
            dialog.rightCallBack = rightCallBack;
            return this;
        }

        /**
         * Shows the dialog.
         */
        public AlertFragmentDialog build() {
            // Back presses and outside taps do not close it, so only the two buttons do.
            dialog.setCancelable(false);
            // Shown at once under the tag "AlertFragmentDialog".
            dialog.show(activity.getSupportFragmentManager(), "AlertFragmentDialog");
            return dialog;
        }
    }
}
