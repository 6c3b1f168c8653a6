/*
 * Shows the terms for extending an order's contract period and takes payment for the extension.
 * initView registers for EventBus, reads orderId and orderType from the arguments, sets the title
 * and fetches the extension details. The pay button is enabled after that data is bound. A tap
 * runs a payment-method chooser, then a password dialog. The chosen method either opens the in-app
 * pay page or requests a payment URL and opens it, and either path finishes the host activity, as
 * does a PaySuccessEvent.
 */
package com.jalrotro.baoduoduo.ui.fragment.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.DelayContractBinding;
import com.jalrotro.baoduoduo.binding.LayoutToolbarBinding;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.callback.PaySuccessEvent;
import com.jalrotro.baoduoduo.callback.ResultCallback;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;
import com.jalrotro.baoduoduo.util.AppInstallUtils;
import com.jalrotro.baoduoduo.util.DialogUtil;
import com.jalrotro.baoduoduo.util.ToastUtil;
import com.jalrotro.baoduoduo.vo.AliPayVo;
import com.jalrotro.baoduoduo.vo.DelayVo;
import com.jalrotro.baoduoduo.widgets.PayDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DelayContractFragment extends BaseFragment<DelayContractBinding> implements View.OnClickListener {

    /**
     * Both arrive as strings, and submitPay parses them to int, so each must hold a decimal
     * integer such as "123" or "2" by the time payment starts.
     */
    private String orderId;
    private String orderType;

    @Override
    protected LayoutToolbarBinding getToolbarBinding() {
        return binding.toolbar;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroyView, so a recreated view registers again with no
        // earlier registration still active.
        EventBus.getDefault().register(this);
        binding.setDelayContractFragment(this);
        initArguments();
        initTitle();
        requestDelayContract();
    }

    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            orderType = bundle.getString("orderType");
        }
    }

    private void initTitle() {
        toolbarHelper.setTitle("延长履约期",true);
    }

    private void requestDelayContract() {
        // With no orderId no request is sent, so handleDelayVo never runs and this code never
        // enables the pay button.
        if (TextUtils.isEmpty(orderId)) return;
        HttpManager.getApi().delayContract(orderId)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        handleDelayVo((DelayVo) o);
                    }
                });
    }

    protected void handleDelayVo(DelayVo delayVo) {
        binding.setDelayVo(delayVo);
        // This is the only place the code enables the button, and it runs only after a successful
        // response.
        binding.button.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            if (TextUtils.isEmpty(orderId)) return;
            showPayTypeDialog();
        }
    }

    /**
     * The ids arrive already parsed; for example, orderId "123" and orderType "2" become 123 and 2
     * in the PayFragment arguments. Finishing this activity afterwards means going back from the
     * pay page skips this screen.
     */
    private void openPayPage(int orderId, int type, String pageTitle) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", orderId);
        bundle.putInt("type", type);
        bundle.putString("page_name", "PayFragment");
        bundle.putString("page_title", pageTitle);
        launchActivity(ContainerActivity.class, bundle);
        activity.finish();

    }

    private void showPayTypeDialog() {
        DialogUtil.showPayDialog(activity, new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer actionId, boolean isFirstCheck, boolean isSecondCheck) {
                if (actionId == R.id.btn_confirm) {
                    if (!isFirstCheck && !isSecondCheck) {
                        ToastUtil.showToast("请选择支付方式");
                        return;
                    }
                    if (isFirstCheck) {
                        startPay(1);
                    }
                    if (isSecondCheck) {//支付宝支付
                        // The install check comes before startPay(2); when the app is missing, the
                        // early return also skips DialogUtil.dismiss, so the chooser stays open
                        // for another pick.
                        boolean available = AppInstallUtils.isAliPayInstalled(activity);
                        if (!available) {
                            ToastUtil.showToastNow("您尚未安装支付宝App，请前往应用市场下载");
                            return;
                        }
                        startPay(2);
                    }
                    DialogUtil.dismiss();
                }
            }
        });
    }

    /**
     * payType 1 leads to the in-app pay page and 2 to the huichaoPay request. The PayDialog calls
     * back either for a forgotten password or with an entered password.
     */
    private void startPay(int payType) {
        new PayDialog().setCallback(new PayDialog.PayCallback() {
            @Override
            public void onForgetPassword() {
                // Opens trade-password recovery in a new ContainerActivity without finishing this
                // one.
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "找回交易密码");
                bundle.putString("page_name", "PayPwdSmsFragment");
                launchActivity(ContainerActivity.class, bundle);

            }

            @Override
            public void onPasswordInput(String password) {
                // Only a completed password entry moves on to the payment path for the chosen
                // type.
                submitPay(payType);
            }
        }).show(this);

    }


    private void submitPay(int payType) {
        if (1 == payType) {
            openPayPage(Integer.parseInt(orderId), Integer.valueOf(orderType), "支付");
        } else {//支付宝支付
            // The third argument is fixed at 1, and the response is read as an AliPayVo whose map
            // holds the URL.
            HttpManager.getApi().huichaoPay(Integer.valueOf(orderId), Integer.valueOf(orderType), 1)
                    .compose(HttpManager.handleObservable(this))
                    .subscribe(
                            new HttpSubscriber(activity) {
                                @Override
                                protected void onSuccess(Object o) {
                                    handleAliPay((AliPayVo) o);
                                }
                            }
                    );
        }
    }

    protected void handleAliPay(AliPayVo aliPayVo) {
        // An empty URL keeps this screen open with a toast; a non-empty one is handed to any app
        // that handles it, and this activity then finishes.
        if (!TextUtils.isEmpty(aliPayVo.getMap().getUrl())) {
            // 通过ACTION_VIEW打开支付链接
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(aliPayVo.getMap().getUrl()));
            startActivity(intent);
            activity.finish();
        } else {
            ToastUtil.showToast("url地址为空");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delay_contract;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, an event posted once the view is gone no longer reaches onPaySuccessEvent.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any PaySuccessEvent posted while the view exists closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        activity.finish();
    }
}
