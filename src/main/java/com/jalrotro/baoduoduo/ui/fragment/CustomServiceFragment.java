/*
 * Loads the support contact from serviceInfo and shows its name and value. A tap on the service
 * row opens a bottom dialog that offers to call the number or open a QQ chat, depending on the
 * loaded type. The network callback writes the type and contact into fields that the click handler
 * reads, so a tap before the load finishes sees an empty type and a null contact. The other rows
 * open the public account and feedback pages in ContainerActivity.
 */
package com.jalrotro.baoduoduo.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.CustomServiceBinding;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.util.ToastUtil;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;
import com.jalrotro.baoduoduo.vo.ServiceVo;

import java.util.List;

public class CustomServiceFragment extends BaseFragment<CustomServiceBinding> implements
        View.OnClickListener {

    private Dialog phoneDialog;
    private TextView phoneView;
    private TextView cancelView;
    /**
     * Starts as an empty string so the equals checks in onClick work before the load sets it; in
     * the dialog code, "1" leads to the call label and a tel link, and "2" leads to the QQ label.
     */
    private String serviceType = "";
    private String serviceContact;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_service;
    }

    @Override
    protected void initView() {
        binding.setCustomServiceFragment(this);
        loadServiceInfo();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_custom_service_phone:
                // The dialog is built once; its label is set from serviceType on each tap, so a
                // later load shows the loaded contact.
                if (phoneDialog == null) {
                    phoneDialog = new Dialog(getContext(), R.style.DialogStyle);
                    phoneDialog.setContentView(R.layout.dialog_custom_service);
                    phoneDialog.getWindow().setGravity(Gravity.BOTTOM);
                    phoneView = phoneDialog.getWindow().findViewById(R.id.tv_phone1);
                    cancelView = phoneDialog.getWindow().findViewById(R.id.tv_cancel);
                    phoneView.setOnClickListener(this);
                    cancelView.setOnClickListener(this);
                }
                // A type other than "1" or "2" leaves the label as the layout or an earlier tap
                // set it.
                if (serviceType.equals("1")){
                    phoneView.setText("呼叫："+serviceContact);
                }
                if (serviceType.equals("2")){
                    phoneView.setText("打开QQ："+serviceContact);
                }
                phoneDialog.show();
                break;
            case R.id.tv_phone1:
                // The dialog closes before any launch, and nothing is launched while the contact
                // is null or empty.
                phoneDialog.dismiss();

                if(!TextUtils.isEmpty(serviceContact)){
                    if (serviceType.equals("1")){
                        try {
                            // Any exception from starting the dial intent, such as no app to
                            // handle it, becomes a toast.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + serviceContact)));
                        } catch (Exception e) {
                            ToastUtil.showToast("请确认客服电话");
                        }
                    }else{
                        // Every type other than "1" that has a contact takes this branch, which
                        // checks for an installed QQ client before opening the mqqwpa chat link
                        // for the contact.
                        if(isQqInstalled(activity)){
                            String url = "mqqwpa://im/chat?chat_type=wpa&uin="+serviceContact;
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }else {
                            ToastUtil.showToast("请确认安装了QQ客户端");
                        }
                    }

                }


                break;
            case R.id.tv_cancel:
                phoneDialog.dismiss();
                break;
            case R.id.lay_public_account:
                Bundle b = new Bundle();
                b.putString("page_title", "关注公众号");
                b.putString("page_name", "PublicAccountFragment");
                launchActivity(ContainerActivity.class, b);
                break;
            case R.id.lay_feedback:
                Bundle b1 = new Bundle();
                b1.putString("page_title", "意见反馈");
                b1.putString("page_name", "FeedbackFragment");
                launchActivity(ContainerActivity.class, b1);
                break;
            default:
                break;
        }
    }

    /**
     * 获取客服信息
     */
    private void loadServiceInfo() {
        HttpManager.getApi().serviceInfo()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        applyServiceInfo((ServiceVo) o);
                    }

                    protected void applyServiceInfo(ServiceVo vo) {
                        // The fields are set before the views, so the next dialog tap uses the
                        // loaded values.
                        serviceType = vo.getXz_type();

                        serviceContact = vo.getXz_value();
                        // The value appears twice: here as the number label, and in the dialog
                        // text built on each tap.
                        binding.tvService.setText(vo.getXz_name());
                        binding.tvNumber.setText(vo.getXz_value());
                    }
                });
    }

    /**
     * Walks every installed package and returns true at the first one whose name matches either QQ
     * package name, ignoring case; a null list or no match gives false.
     */
    public static boolean isQqInstalled(Context context){
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // The second name is a single string split across two lines by concatenation.
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com" +
                        ".tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
}
