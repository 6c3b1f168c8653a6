package com.jalrotro.baoduoduo.ui.fragment.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.FragmentOrderCancelBinding;
import com.jalrotro.baoduoduo.binding.LayoutToolbarBinding;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.callback.PaySuccessEvent;
import com.jalrotro.baoduoduo.callback.ResultCallback;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;
import com.jalrotro.baoduoduo.util.AppInstallUtils;
import com.jalrotro.baoduoduo.util.DecimalUtil;
import com.jalrotro.baoduoduo.util.DialogUtil;
import com.jalrotro.baoduoduo.util.ToastUtil;
import com.jalrotro.baoduoduo.vo.AliPayVo;
import com.jalrotro.baoduoduo.vo.CancelOrderVo;
import com.jalrotro.baoduoduo.vo.MapResult;
import com.jalrotro.baoduoduo.widgets.PayDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderCancelFragment extends BaseFragment<FragmentOrderCancelBinding> implements View.OnClickListener {

    /**
     * Read as strings and parsed to int only at payment; the repay button in OrderDetailFragment
     * launches this screen with orderType "1", which becomes 1.
     */
    private String orderId;
    private String orderType;
    /**
     * Null until the first successful response, and set only in handleCancelOrderInfo.
     */
    private CancelOrderVo cancelOrderInfo;

    @Override
    protected LayoutToolbarBinding getToolbarBinding() {
        return binding.toolbar;
    }

    @Override
    protected void initView() {
        // Paired with unregister in onDestroyView; while registered, a PaySuccessEvent closes
        // this screen.
        EventBus.getDefault().register(this);
        binding.setOrderCancelFragment(this);
        initArguments();
        initTitle();
        loadData();
    }

    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            orderType = bundle.getString("orderType");
        }
    }

    private void initTitle() {
        toolbarHelper.setTitle("立即还款",true);
    }

    private void loadData() {
        requestCancelInfo();
    }

    private void requestCancelInfo() {
        // Without an orderId nothing is requested, so the confirm button is never enabled by this
        // code.
        if (TextUtils.isEmpty(orderId)) return;
        HttpManager.getApi().cancelOrderInfo(orderId)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber() {
                    @Override
                    protected void onSuccess(Object o) {
                        handleCancelOrderInfo((MapResult<CancelOrderVo>) o);
                    }
                });
    }

    protected void handleCancelOrderInfo(MapResult<CancelOrderVo> mapResult) {
        cancelOrderInfo = mapResult.getMap();

        binding.setCancelOrderVo(cancelOrderInfo);

        // The inner add2 combines the penalty and late amounts, and the outer one adds the
        // per-payment amount. The resulting String is shown as the total.
        String totalMoney = DecimalUtil.add2(cancelOrderInfo.getPerPayMoney(), DecimalUtil.add2
                (cancelOrderInfo
                .getPenaltyAmount(), cancelOrderInfo.getLateMoney()));
        binding.totalMoney.setText(totalMoney);

        // The only place this code enables the button, after the amounts are bound.
        binding.confirmButton.setEnabled(true);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            if (TextUtils.isEmpty(orderId)) return;
            showPayTypeDialog();
        }
    }
    private void showPayTypeDialog() {
        DialogUtil.showPayDialog(activity, new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer actionId, boolean isFirstCheck, boolean isSecondCheck) {
                // Only the confirm action proceeds; if neither option is checked, the toast shows
                // and the chooser stays open.
                if (actionId == R.id.btn_confirm) {
                    if (!isFirstCheck && !isSecondCheck) {
                        ToastUtil.showToast("请选择支付方式");
                        return;
                    }
                    if (isFirstCheck) {
                        startPay(1);
                    }
                    if (isSecondCheck) {//支付宝支付
                        // If the Alipay app is missing, the return skips DialogUtil.dismiss, so
                        // the chooser remains open for another choice.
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
     * Receives both ids already parsed to int. It finishes this activity after launching, so going
     * back from the pay page skips this screen.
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

    private void startPay(int payType) {
        new PayDialog().setCallback(new PayDialog.PayCallback() {
            @Override
            public void onForgetPassword() {
                // Opens trade-password recovery as a new screen while this one stays open.
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "找回交易密码");
                bundle.putString("page_name", "PayPwdSmsFragment");
                launchActivity(ContainerActivity.class, bundle);

            }

            @Override
            public void onPasswordInput(String password) {
                // Only a completed password entry moves on to the chosen payment path.
                submitPay(payType);
            }
        }).show(this);

    }
    private void submitPay(int payType) {
        if (1 == payType) {
            openPayPage(Integer.parseInt(orderId), Integer.valueOf(orderType),"支付");
        } else {//支付宝支付
            Log.e("orderId",orderId+"-----------------"+orderType);
            // Both ids pass through Integer.valueOf, so a non-numeric orderId or orderType throws
            // before any request is made; the third argument is fixed at 1.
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
        // An empty URL leaves the screen open with a toast; a non-empty one is handed to the
        // system to open, and this activity finishes.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initView, so after the view is destroyed EventBus no longer
        // delivers PaySuccessEvent here.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        activity.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_cancel;
    }
}
