package com.jalrotro.baoduoduo.widgets;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.DialogPayBinding;
import com.jalrotro.baoduoduo.binding.KeywordItemBinding;
import com.jalrotro.library.rvlib.PureAdapter;
import com.jalrotro.library.rvlib.ViewHolder;

import java.util.Arrays;
import java.util.List;

/**
 * A bottom dialog taking the six-digit pay password on its own keypad (the grid of
 * SetPayPwdFragment: position 9 blank, 11 delete). It closes on the sixth digit and hands the
 * password on, or on "forgot password", or on its close icon.
 */
public class PayDialog extends BottomSheetDialogFragment {
    /**
     * Twelve keys fill a three-column grid of four rows. Index 9 is blank, and index 11 is the
     * delete key, whose text is not used.
     */
    private static final List<String> KEYS = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "");

    private PayCallback callback;
    /**
     * Holds the digits typed so far, from 0 to 6 of them.
     */
    private final StringBuilder password = new StringBuilder();

    public PayDialog setCallback(PayCallback callback) {
        this.callback = callback;
        return this;
    }

    public void show(Fragment host) {
        // Uses the host's child fragment manager, so the dialog belongs to that fragment.
        show(host.getChildFragmentManager(), "PayDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final DialogPayBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_pay, container, false);
        binding.tvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes before the callback runs; callback must be set before this is tapped.
                dismiss();
                callback.onForgetPassword();
            }
        });
        binding.keyboard.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.keyboard.rvKeyboard.setLayoutManager(new GridLayoutManager(getContext(), 3));
        new PureAdapter<String>(R.layout.item_grid_keyboard).setData(KEYS).setOnBindListener(new PureAdapter.OnBindListener() {
            @Override
            public void onBind(ViewHolder holder, Integer position) {
                KeywordItemBinding key = (KeywordItemBinding) holder.getBinding();
                // At position 11 the delete icon replaces the text button.
                key.btnKeyword.setVisibility(position == 11 ? View.GONE : View.VISIBLE);
                key.ivDelete.setVisibility(position == 11 ? View.VISIBLE : View.GONE);
            }
        }).setOnItemClickListener(new PureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Integer position) {
                if (position == 11) {
                    // Delete on an empty password does nothing.
                    if (password.length() > 0) {
                        password.deleteCharAt(password.length() - 1);
                    }
                } else {
                    // The blank key at 9 appends an empty string, so the length stays the same.
                    password.append(KEYS.get(position));
                }
                // One dot per digit typed; for example, three digits show "●●●".
                binding.tvPwd.setText("●●●●●●".substring(0, password.length()));
                if (password.length() == 6) {
                    // Closes on the sixth digit, then hands all six on.
                    dismiss();
                    callback.onPasswordInput(password.toString());
                }
            }
        }).attachTo(binding.keyboard.rvKeyboard);
        return binding.getRoot();
    }

    public interface PayCallback {
        void onForgetPassword();

        void onPasswordInput(String password);
    }
}
