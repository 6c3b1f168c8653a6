package com.jalrotro.baoduoduo.util;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.DialogConfirmBinding;
import com.jalrotro.baoduoduo.binding.DialogMessageBinding;
import com.jalrotro.baoduoduo.binding.DialogPayListBinding;
import com.jalrotro.baoduoduo.binding.DialogUpdateBinding;
import com.jalrotro.baoduoduo.callback.ActionCallback;
import com.jalrotro.baoduoduo.callback.ResultCallback;

/**
 * Shows one dialog at a time (a new one replaces the shown one) and keeps it, so dismiss() can
 * close it. A button that closes its dialog does so before running its action.
 */
public class DialogUtil {
    /**
     * The one dialog shown through this class, or null once dismissed. It keeps a reference to the
     * context it was shown with until it is dismissed or replaced.
     */
    private static Dialog dialog;

    /**
     * Every non-zero isForceUpdate is an update the user must take, so the dialog cannot be
     * cancelled.
     */
    public static void showUpdateDialog(Context context, String msg, int isForceUpdate, ActionCallback onUpdate) {
        DialogUpdateBinding binding = inflate(context, R.layout.dialog_update);
        binding.tvDialogMessage.setText(msg);
        binding.btnUpdate.setOnClickListener(dismissThen(onUpdate));
        // Only 0 makes the dialog cancelable. With 1 or 2, neither the back key nor a tap outside
        // closes it.
        show(context, binding, isForceUpdate == 0);
    }

    /**
     * The left button only closes the dialog; the right one runs onRight.
     */
    public static void showConfirmDialog(Context context, String message, String leftText, String rightText,
                                         ActionCallback onRight) {
        DialogConfirmBinding binding = inflate(context, R.layout.dialog_confirm_message);
        binding.tvDialogMessage.setText(message);
        binding.btnLeft.setText(leftText);
        // With a null action the button only closes the dialog.
        binding.btnLeft.setOnClickListener(dismissThen(null));
        binding.btnRight.setText(rightText);
        binding.btnRight.setOnClickListener(dismissThen(onRight));
        show(context, binding, true);
    }

    public static void showMessage(Context context, String message) {
        showMessageDialog(context, message, "确定", true, null);
    }

    public static void showMessageDialog(Context context, String message, String buttonText, boolean cancelable,
                                         ActionCallback onButton) {
        DialogMessageBinding binding = inflate(context, R.layout.dialog_message);
        binding.tvDialogMessage.setText(message);
        binding.btnOk.setText(buttonText);
        binding.btnOk.setOnClickListener(dismissThen(onButton));
        show(context, binding, cancelable);
    }

    /**
     * Reports a confirm click as (R.id.btn_confirm, card checked, Alipay checked) and leaves the
     * dialog open: the caller dismisses it.
     */
    public static void showPayDialog(Context context, final ResultCallback<Integer> callback) {
        final DialogPayListBinding binding = inflate(context, R.layout.dialog_pay_list);
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first argument is always R.id.btn_confirm, since only that button has this
                // listener. The dialog stays open: dismiss() is left to the caller.
                callback.onResult(v.getId(), binding.rbCard.isChecked(), binding.rbAlipay.isChecked());
            }
        });
        show(context, binding, true);
    }

    /**
     * Works when nothing is shown or the dialog was already closed. The reference is always
     * cleared.
     */
    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private static <T extends ViewDataBinding> T inflate(Context context, int layoutId) {
        // Inflated without a parent. The dialog's setView attaches the root.
        return DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false);
    }

    private static void show(Context context, ViewDataBinding binding, boolean cancelable) {
        // Closing the previous dialog first keeps at most one on screen, and keeps the field
        // pointing at the visible one.
        dismiss();
        dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).setCancelable(cancelable).show();
    }

    private static View.OnClickListener dismissThen(final ActionCallback action) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first. If the action opens another dialog through this class, dismissing
                // afterwards would close the new one instead.
                dismiss();
                if (action != null) {
                    action.onAction();
                }
            }
        };
    }
}
