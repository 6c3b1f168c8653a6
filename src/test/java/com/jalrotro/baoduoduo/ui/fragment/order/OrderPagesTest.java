package com.jalrotro.baoduoduo.ui.fragment.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.app.App;
import com.jalrotro.baoduoduo.http.HttpApi;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.support.AppRun;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;
import com.jalrotro.baoduoduo.ui.activity.ContainerFullActivity;
import com.jalrotro.baoduoduo.vo.CancelOrderVo;
import com.jalrotro.baoduoduo.vo.MapResult;
import com.jalrotro.baoduoduo.vo.OrderVo;
import com.jalrotro.baoduoduo.widgets.PayDialog;
import com.jalrotro.library.rvlib.CommonAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.server.AppServer;

import static com.jalrotro.baoduoduo.support.AppRun.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order pages and the repayment pages they lead to, run against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderPagesTest {
    private static final String PHONE = "13812345678";
    /**
     * JUnit builds a new instance for each test, so every test gets its own server and tearDown
     * stops it.
     */
    private final AppServer server = AppRun.startServer();
    /**
     * Per-test flag matching the per-test server: the first applyLoan in each test registers PHONE
     * on the fresh server.
     */
    private boolean registered;
    /**
     * Set only by openForDueOrder and read back by the repay test; the locals named orderId in
     * other tests shadow it.
     */
    private String orderId;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void ordersTabOpensTheExpressFormBeforeShippingAndTheDetailAfter() throws Exception {
        String orderId = applyLoan();
        Activity main = AppRun.launch();
        AppRun.click(main.findViewById(R.id.rb_order));
        assertTrue(AppRun.texts(main.findViewById(R.id.recycler_view)).contains("待寄出设备"));
        Intent next = openFirstOrder(main);
        assertEquals("ExpressInfoFragment", next.getStringExtra("page_name"));
        assertEquals(orderId, next.getStringExtra("orderId"));

        ship(orderId);
        AppRun.click(main.findViewById(R.id.rb_order_open));
        assertTrue(AppRun.texts(main.findViewById(R.id.recycler_view)).contains("待还款"));
        assertEquals("OrderDetailFragment", openFirstOrder(main).getStringExtra("page_name"));
    }

    @Test
    public void finishedOrdersPageUntilAShortPageComes() throws Exception {
        // Eleven paid orders fill one page of 10 and leave 1 for the second page.
        for (int i = 0; i < 11; i++) {
            String orderId = applyLoan();
            ship(orderId);
            server.markPaid(orderId);
        }
        Activity main = AppRun.launch();
        AppRun.click(main.findViewById(R.id.rb_order));
        AppRun.click(main.findViewById(R.id.rb_order_end));
        RecyclerView list = main.findViewById(R.id.recycler_view);
        CommonAdapter<?> orders = (CommonAdapter<?>) list.getAdapter();
        assertEquals(10, orders.getData().size());
        // 10 orders plus 1 footer row give 11 items.
        assertEquals(11, orders.getItemCount()); // and the loading footer
        // Brings the footer at position 10 into view so the next page is requested; runFor lets
        // the reply arrive.
        list.scrollToPosition(10);
        AppRun.runFor(1000);
        assertEquals(11, orders.getData().size());
        // 11 orders and no footer: the 1-item page ends the list.
        assertEquals(11, orders.getItemCount()); // a short page: no footer, no more loading
    }

    @Test
    public void expressFormSendsTheChosenCompanyAndNumberThenCloses() throws Exception {
        String orderId = applyLoan();
        Activity express = AppRun.open(ContainerActivity.class, "ExpressInfoFragment", args(orderId));
        assertTrue(AppRun.texts(express.getWindow().getDecorView()).contains("设备回收中心"));
        // The submit button starts disabled before a company and number are entered.
        assertFalse(express.findViewById(R.id.btn_next).isEnabled());
        AppRun.click(express.findViewById(R.id.tv_express));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Index 1 on the first wheel is the company asserted just below.
        wheel(picker.getWindow().getDecorView()).setValue(1);
        AppRun.click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("中通快递", ((TextView) express.findViewById(R.id.tv_express)).getText().toString());
        ((EditText) express.findViewById(R.id.et_express_no)).setText("ZT1234567");
        AppRun.click(express.findViewById(R.id.btn_next));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(done.getWindow().getDecorView()).contains("物流信息已提交"));
        AppRun.click(done.findViewById(R.id.btn_ok));
        assertTrue(express.isFinishing());
        OrderVo order = ok(HttpManager.getApi().orderDetail(orderId));
        // Saving logistics pays the loan out, so the status is 3 (see ship); history row 1 records
        // the company and number sent.
        assertEquals(3, order.getStatus());
        assertTrue(order.getHistoryList().get(1).getStatusStr().contains("中通快递 ZT1234567"));
    }

    @Test
    public void detailOfADueOrderShowsTimelineCardAndOpensRepayAndRenewal() throws Exception {
        String orderId = applyLoan();
        ship(orderId);
        Activity detail = openDetail(orderId);
        List<String> texts = AppRun.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("中国工商银行(0000)"));
        assertTrue(texts.contains("待还款"));
        // The timeline adapter shows three rows for a shipped order.
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rv)).getChildCount());
        assertTrue(texts.contains("申请已提交\n请在24小时内寄出设备并填写快递单号"));

        AppRun.click(detail.findViewById(R.id.btn_next));
        Intent repay = shadowOf(detail).getNextStartedActivity();
        assertEquals(ContainerFullActivity.class.getName(), repay.getComponent().getClassName());
        assertEquals("OrderCancelFragment", repay.getStringExtra("page_name"));
        // The detail opens repayment with orderType "1" and renewal with "2"; openForDueOrder
        // passes the same values.
        assertEquals("1", repay.getStringExtra("orderType"));
        AppRun.click(detail.findViewById(R.id.btn_delay));
        Intent renew = shadowOf(detail).getNextStartedActivity();
        assertEquals("DelayContractFragment", renew.getStringExtra("page_name"));
        assertEquals("2", renew.getStringExtra("orderType"));
    }

    @Test
    public void detailButtonsFollowTheOrderStatus() throws Exception {
        String orderId = applyLoan();
        ship(orderId);
        Activity detail = openDetail(orderId);
        OrderDetailFragment page = AppRun.page(detail, OrderDetailFragment.class);
        View repay = detail.findViewById(R.id.btn_next);
        View renew = detail.findViewById(R.id.btn_delay);
        View market = detail.findViewById(R.id.btn_new_h5);
        assertTrue(repay.isShown() && renew.isShown() && !market.isShown());

        // Gson parses leniently, so unquoted names and single quotes are accepted in these short
        // fixtures.
        page.handleOrderDetail(new Gson().fromJson("{status:7}", OrderVo.class));
        assertEquals("立即还款", ((TextView) repay).getText().toString());
        assertTrue(repay.isShown() && !renew.isShown());

        // Status 8 hides repay, renew and market together.
        page.handleOrderDetail(new Gson().fromJson("{status:8}", OrderVo.class));
        assertFalse(repay.isShown() || renew.isShown() || market.isShown());

        page.handleOrderDetail(new Gson().fromJson("{status:5,marketInfo:{androidUrl:'" + App.instance.getBaseUrl() + "page/market'}}",
                OrderVo.class));
        assertTrue(market.isShown() && !repay.isShown());
        AppRun.click(market);
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals("WebPageFragment", web.getStringExtra("page_name"));
        assertTrue(web.getStringExtra("url").endsWith("page/market"));

        // Going back to 8 checks the market button is hidden again, not left as last set.
        page.handleOrderDetail(new Gson().fromJson("{status:8}", OrderVo.class));
        assertFalse(market.isShown());
    }

    @Test
    public void repayPageSumsTheDueAmountsAndOpensCardPayment() throws Exception {
        Activity cancel = openForDueOrder("OrderCancelFragment", "1");
        // The due total for the order applied for with 500.00 and 50.00 in applyLoan.
        assertEquals("550.00", ((TextView) cancel.findViewById(R.id.tv_total_money)).getText().toString());
        AppRun.click(cancel.findViewById(R.id.btn_next));
        Dialog choice = ShadowDialog.getLatestDialog();
        AppRun.click(choice.findViewById(R.id.btn_confirm));
        // Confirming with no method chosen only toasts; the dialog stays open for the next clicks.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        AppRun.click(choice.findViewById(R.id.rb_card));
        AppRun.click(choice.findViewById(R.id.btn_confirm));
        // 111111 is the pay password set by setPayPwd in applyLoan.
        enterPayPassword(AppRun.page(cancel, OrderCancelFragment.class));
        Intent pay = shadowOf(cancel).getNextStartedActivity();
        assertEquals("PayFragment", pay.getStringExtra("page_name"));
        // PayFragment takes orderId as an int, unlike the String extras used by the other pages.
        assertEquals(Integer.parseInt(orderId), pay.getIntExtra("orderId", 0));
        assertEquals(1, pay.getIntExtra("type", 0));
        assertTrue(cancel.isFinishing());
    }

    @Test
    public void repayTotalAddsPenaltyAndLateFeeToThePeriodMoney() throws Exception {
        Activity cancel = openForDueOrder("OrderCancelFragment", "1");
        AppRun.page(cancel, OrderCancelFragment.class).handleCancelOrderInfo(new Gson().<MapResult<CancelOrderVo>>fromJson(
                "{map:{perPayMoney:'100.00',penaltyAmount:'5.00',lateMoney:'2.50'}}",
                new TypeToken<MapResult<CancelOrderVo>>() { }.getType()));
        // 100.00 + 5.00 + 2.50 = 107.50.
        assertEquals("107.50", ((TextView) cancel.findViewById(R.id.tv_total_money)).getText().toString());
    }

    @Test
    public void renewalPaysByAlipayOnlyWhenAlipayIsInstalled() throws Exception {
        Activity delay = openForDueOrder("DelayContractFragment", "2");
        assertTrue(AppRun.texts(delay.getWindow().getDecorView()).contains("50.00"));
        AppRun.click(delay.findViewById(R.id.btn_next));
        Dialog choice = ShadowDialog.getLatestDialog();
        AppRun.click(choice.findViewById(R.id.rb_alipay));
        AppRun.click(choice.findViewById(R.id.btn_confirm));
        // Without that package the choice dialog stays open, so the same confirm button is pressed
        // again below.
        assertEquals("您尚未安装支付宝App，请前往应用市场下载", ShadowToast.getTextOfLatestToast());
        assertTrue(choice.isShowing());

        PackageInfo alipay = new PackageInfo();
        // The package name the renewal page checks for before paying by Alipay.
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(App.instance.getPackageManager()).installPackage(alipay);
        AppRun.click(choice.findViewById(R.id.btn_confirm));
        enterPayPassword(AppRun.page(delay, DelayContractFragment.class));
        Intent view = shadowOf(delay).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The renewal payment opens the gateway URL in an outside viewer instead of the in-app
        // card page.
        assertTrue(view.getDataString(), view.getDataString().startsWith(App.instance.getBaseUrl() + "pay/huichao?infoId="));
        assertTrue(delay.isFinishing());
    }

    @Test
    public void cardPaymentConfirmsOnlyOnceTheServerHasThePayment() throws Exception {
        String orderId = applyLoan();
        ship(orderId);
        Bundle extras = new Bundle();
        extras.putInt("orderId", Integer.parseInt(orderId));
        extras.putInt("type", 1);
        extras.putString("page_title", "支付");
        Activity pay = AppRun.open(ContainerActivity.class, "PayFragment", extras);
        List<String> texts = AppRun.texts(pay.getWindow().getDecorView());
        // The phone number is shown masked, keeping its first 3 and last 4 digits.
        assertTrue(texts.toString(), texts.contains("550.00元") && texts.contains("138****5678"));
        AppRun.click(pay.findViewById(R.id.tv_get_sms));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertEquals("60秒", ((TextView) pay.findViewById(R.id.tv_get_sms)).getText().toString());
        ((EditText) pay.findViewById(R.id.et_sms_code)).setText(server.smsCode(PHONE));
        AppRun.click(pay.findViewById(R.id.btn_next));
        // The server has no payment yet, so the page stays open and can be resubmitted.
        assertEquals("支付未完成，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        server.markPaid(orderId);
        AppRun.click(pay.findViewById(R.id.btn_next));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void gatewayPageClosesOnItsResultAndSuccessClosesTheRepayPage() throws Exception {
        Activity cancel = openForDueOrder("OrderCancelFragment", "1");
        Bundle extras = new Bundle();
        extras.putString("url", App.instance.getBaseUrl() + "pay/huichao?infoId=1");
        // The same extras open both gateway pages below.
        Activity failed = AppRun.open(ContainerFullActivity.class, "PayWebFragment", extras);
        WebView web = failed.findViewById(R.id.web_view);
        assertEquals(App.instance.getBaseUrl() + "pay/huichao?infoId=1", shadowOf(web).getLastLoadedUrl());
        // The WebViewClient is driven directly, as if the page had navigated to the result URL;
        // runFor lets the posted close run.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, App.instance.getBaseUrl() + "fuiou/fail");
        AppRun.runFor(200);
        assertTrue(failed.isFinishing());
        // A failed result closes only the gateway page.
        assertFalse(cancel.isFinishing());

        Activity paid = AppRun.open(ContainerFullActivity.class, "PayWebFragment", extras);
        web = paid.findViewById(R.id.web_view);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, App.instance.getBaseUrl() + "fuiou/suc");
        AppRun.runFor(200);
        assertTrue(paid.isFinishing());
        // A successful result also closes the repay page behind it.
        assertTrue(cancel.isFinishing());
    }

    /** Opens the page in its host as the order detail does, for a new order that is due. */
    private Activity openForDueOrder(String pageName, String orderType) throws Exception {
        orderId = applyLoan();
        ship(orderId);
        return AppRun.open(ContainerFullActivity.class, pageName, args(orderId, orderType));
    }

    private Activity openDetail(String orderId) throws InterruptedException {
        Bundle extras = args(orderId);
        extras.putString("page_title", "订单详情");
        return AppRun.open(ContainerActivity.class, "OrderDetailFragment", extras);
    }

    private static Intent openFirstOrder(Activity main) throws InterruptedException {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Child 0 is the first laid-out row, so the list must already hold the order.
        AppRun.click(list.getChildAt(0).findViewById(R.id.btn_details));
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Depth-first search for the first NumberPicker under view; null when there is none.
     */
    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * orderType is optional and only its first value is used; the key is left out when it is
     * absent.
     */
    private static Bundle args(String orderId, String... orderType) {
        Bundle extras = new Bundle();
        extras.putString("orderId", orderId);
        if (orderType.length > 0) {
            extras.putString("orderType", orderType[0]);
        }
        return extras;
    }

    /** Types 111111 on the pay dialog's keypad. */
    private static void enterPayPassword(Fragment host) throws InterruptedException {
        // Found by its tag in the host page's child fragments; the dialog must already be showing
        // or getView fails.
        PayDialog dialog = (PayDialog) host.getChildFragmentManager().findFragmentByTag("PayDialog");
        RecyclerView keys = dialog.getView().findViewById(R.id.rv_keys);
        for (int i = 0; i < 6; i++) {
            // Child 0 of the keypad is pressed six times to make 111111.
            keys.getChildAt(0).performClick();
        }
        // Gives the request sent after the sixth digit time to finish.
        AppRun.runFor(1000);
    }

    /** Sends the device through the server API, which pays the loan out (status 3). */
    private static void ship(String orderId) {
        // Ships under company code 1 with a fixed tracking number.
        ok(HttpManager.getApi().saveLogistics(orderId, "SF1234567", 1));
    }

    /**
     * Registers (once), completes the profile through the app's API and applies for the cheapest
     * device; returns the order id.
     */
    private String applyLoan() throws Exception {
        HttpApi api = HttpManager.getApi();
        if (!registered) {
            registered = true;
            AppRun.register(server, PHONE, "abc123");
            AppRun.completeProfile(server, PHONE);
            ok(api.setPayPwd("111111", "111111"));
        }
        // Returns the order id unwrapped by ok.
        return ok(api.applyLoan("500.00", "50.00", "7", "500", "111111", "", "", "", "1"));
    }
}
