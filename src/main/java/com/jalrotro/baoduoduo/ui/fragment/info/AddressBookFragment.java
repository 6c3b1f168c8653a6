package com.jalrotro.baoduoduo.ui.fragment.info;

import android.Manifest;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.binding.FragmentAddressBookBinding;
import com.jalrotro.baoduoduo.callback.PermissionCallback;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.util.ToastUtil;

import java.util.List;

/**
 * Uploads the phone's contacts as "name:number" entries separated by commas. verifyStatus 1 means
 * they were uploaded before; uploading again is still offered.
 */
public class AddressBookFragment extends BaseFragment<FragmentAddressBookBinding> implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_address_book;
    }

    @Override
    protected void initView() {
        binding.setFragment(this);
        if (getArguments().getInt("verifyStatus") == 1) {
            binding.tvStatus.setText("通讯录已上传");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            checkPermissions(new String[]{Manifest.permission.READ_CONTACTS}, new PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    uploadContacts(readContacts());
                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions, boolean alwaysDenied) {
                    if (alwaysDenied) {
                        activity.showPermissionDialog("通讯录权限已被禁止", false);
                    }
                }
            });
        }
    }

    private String readContacts() {
        StringBuilder contacts = new StringBuilder();
        Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                if (contacts.length() > 0) contacts.append(",");
                contacts.append(cursor.getString(0)).append(":").append(cursor.getString(1));
            }
            cursor.close();
        }
        return contacts.toString();
    }

    private void uploadContacts(String contacts) {
        HttpManager.getApi().uploadContacts(contacts)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtil.showToast("上传成功");
                        activity.finish();
                    }
                });
    }
}
