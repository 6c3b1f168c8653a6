package com.jalrotro.baoduoduo.ui.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.binding.DialogCopyPublicAccountBinding;
import com.jalrotro.baoduoduo.binding.PublicAccountBinding;
import com.jalrotro.baoduoduo.util.ToastUtil;

/**
 * "Follow the public account" page: its button shows the account name in a bottom dialog, whose
 * button copies the name to the clipboard for searching in WeChat.
 */
public class PublicAccountFragment extends BaseFragment<PublicAccountBinding> implements View.OnClickListener {

    private Dialog copyDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_public_account;
    }

    @Override
    protected void initView() {
        binding.setPublicAccountFragment(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_copy:
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(null, getString(R.string.public_account_name)));
                copyDialog.dismiss();
                ToastUtil.showToast("已复制，请打开微信搜索关注");
                break;
            default:
                // The follow button has no id of its own; it is the page's only other click.
                if (copyDialog == null) {
                    DialogCopyPublicAccountBinding dialogBinding = DataBindingUtil.inflate(getLayoutInflater(),
                            R.layout.dialog_copy_public_account, null, false);
                    dialogBinding.setFragment(this);
                    copyDialog = new Dialog(activity, R.style.DialogStyle);
                    copyDialog.setContentView(dialogBinding.getRoot());
                    copyDialog.getWindow().setGravity(Gravity.BOTTOM);
                }
                copyDialog.show();
                break;
        }
    }
}
