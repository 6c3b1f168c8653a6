package com.jalrotro.baoduoduo.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.app.App;
import com.jalrotro.baoduoduo.http.HttpApi;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.support.AppRun;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;
import com.jalrotro.baoduoduo.ui.fragment.order.SubmitOrderFragment;
import com.jalrotro.baoduoduo.util.PreferenceUtil;
import com.jalrotro.baoduoduo.widgets.PayDialog;
import com.jalrotro.baoduoduo.widgets.RollView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home (amount choice and apply), the submit order page with its pay dialog, and the device list. */
@RunWith(RobolectricTestRunner.class)
public class BorrowPagesTest {
    private static final String PHONE = "13800138000";
    private final AppServer server = AppRun.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homeShowsTheServersBannersMessagesAndTopTier() throws Exception {
        Activity main = AppRun.launch();
        View home = AppRun.page(main, HomeFragment.class).getView();
        // The texts appear in this order; the slider starts on the top tier, 3000, with interest
        // 300.
        assertEquals(Arrays.asList("借款金额（元）", "3000", "500元", "3000元", "借款期限", "7天", "利息", "300元", "立即申请"),
                AppRun.texts(home));
        RollView roll = home.findViewById(R.id.roll_view);
        assertEquals(Arrays.asList("按时还款，下次借款额度更高", "资料完善后最快当天放款"), roll.getContent());
        // A shorter list while the second entry rolls starts again at its first entry.
        roll.setPosition(1);
        roll.setContent(Arrays.asList("资料完善后最快当天放款"));
        // Drawing is the check here: position 1 is stale for the one-entry list and must not break
        // the draw.
        roll.draw(new Canvas(Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888)));
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        // The server's banner list gives three pages; tapping the first opens its web page with
        // that banner's title.
        assertEquals(3, banner.getAdapter().getCount());
        AppRun.click(banner.getChildAt(0));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals("WebPageFragment", web.getStringExtra("page_name"));
        assertEquals("新用户专享", web.getStringExtra("page_title"));
        assertTrue(web.getStringExtra("url").endsWith("page/banner1"));
    }

    /** Each progress shows the smallest tier at or above it, also right after a jump onto a tier. */
    @Test
    public void seekBarChoosesTheTierOfTheProgress() throws Exception {
        View home = AppRun.page(AppRun.launch(), HomeFragment.class).getView();
        SeekBar bar = home.findViewById(R.id.seek_bar);
        // Rows of progress, amount and interest. The interest is always 10% of the amount: 1200
        // shows 1500 and 150, and 2500 shows 3000 and 300. The last row goes back down to land
        // exactly on 1500.
        int[][] progressAmountInterest = {{0, 500, 50}, {500, 500, 50}, {1000, 1000, 100}, {1200, 1500, 150},
                {2000, 2000, 200}, {2500, 3000, 300}, {1500, 1500, 150}};
        for (int[] c : progressAmountInterest) {
            bar.setProgress(c[0]);
            assertEquals(String.valueOf(c[1]), text(home, R.id.tv_money));
            assertEquals("7天", text(home, R.id.tv_term));
            assertEquals(c[2] + "元", text(home, R.id.tv_interest));
        }
    }

    @Test
    public void applyOpensTheLoginFlowThenTheProfileUntilItIsComplete() throws Exception {
        Activity main = AppRun.launch();
        View apply = AppRun.page(main, HomeFragment.class).getView().findViewById(R.id.btn_sell);
        AppRun.click(apply);
        assertEquals("CheckPhoneFragment", shadowOf(main).getNextStartedActivity().getStringExtra("page_name"));

        AppRun.register(server, PHONE, "abc12345");
        AppRun.click(apply);
        // Once logged in, an incomplete profile gives this toast and opens the profile page
        // instead of the order.
        assertEquals("请先完善资料", ShadowToast.getTextOfLatestToast());
        assertEquals("PerfectInfoFragment", shadowOf(main).getNextStartedActivity().getStringExtra("page_name"));
    }

    @Test
    public void applyWithACompleteProfileSubmitsTheChosenDeviceWithThePayPassword() throws Exception {
        HttpApi api = readyToBorrow();
        Activity main = AppRun.launch();
        View home = AppRun.page(main, HomeFragment.class).getView();
        // Home starts at 3000; progress 1000 picks the 1000 tier, which maps to device "2".
        assertEquals("3000", text(home, R.id.tv_money));
        ((SeekBar) home.findViewById(R.id.seek_bar)).setProgress(1000);
        AppRun.click(home.findViewById(R.id.btn_sell));
        Activity submit = AppRun.follow(main);
        // The device of the chosen tier reaches the submit page as the "deviceId" extra; penalty
        // 100.00 is 10% of 1000.00.
        assertEquals("2", submit.getIntent().getStringExtra("deviceId"));
        assertEquals(Arrays.asList("借款", "返回", "iPhone 6s 64G", "履约金额", "1000.00元", "违约金", "100.00元", "应还总额",
                "1100.00元", "借款期限", "7天", "还款银行卡", "中国工商银行 6222020000000000000", "立即申请"),
                AppRun.texts(submit.getWindow().getDecorView()));

        SubmitOrderFragment page = AppRun.page(submit, SubmitOrderFragment.class);
        // Key 10 is "0", so this types 000000, a wrong pay password, and no next page is started.
        pay(page, 10, 10, 10, 10, 10, 10);
        assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(submit).getNextStartedActivity());
        // Keys 0 to 5 are "1" to "6", so this types the pay password 123456.
        pay(page, 0, 1, 2, 3, 4, 5);
        Activity done = AppRun.follow(submit);
        assertTrue(AppRun.texts(done.getWindow().getDecorView()).contains("订单提交成功"));
        assertTrue(submit.isFinishing());
        // checkBorrow must give a result now that the order has been placed.
        assertNotNull(AppRun.ok(api.checkBorrow()));
    }

    @Test
    public void applyWithAnOpenOrderShowsTheServersMessage() throws Exception {
        // An order is placed through the API first, so apply meets an open order.
        AppRun.ok(readyToBorrow().applyLoan("", "", "", "", "123456", "", "", "", "1"));
        Activity main = AppRun.launch();
        AppRun.click(AppRun.page(main, HomeFragment.class).getView().findViewById(R.id.btn_sell));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("您有未完成的订单，请完成后再申请", "知道了", "新口子秒批"),
                AppRun.texts(dialog.getWindow().getDecorView()));
        AppRun.click(dialog.findViewById(R.id.btn_right));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals("WebPageFragment", web.getStringExtra("page_name"));
        assertTrue(web.getStringExtra("url").endsWith("page/market"));
    }

    @Test
    public void submitPagesDeviceRowOpensTheListWhichRefusesDevicesAboveTheCreditAndHandsBackTheChosenOne()
            throws Exception {
        readyToBorrow();
        Intent open = new Intent(App.instance, ContainerActivity.class).putExtra("page_name", "SubmitOrderFragment")
                .putExtra("page_title", "借款").putExtra("deviceId", "1");
        ActivityController<ContainerActivity> submit = Robolectric.buildActivity(ContainerActivity.class, open).setup();
        AppRun.runFor(1000);
        View page = AppRun.page(submit.get(), SubmitOrderFragment.class).getView();
        assertEquals("iPhone 6 16G", text(page, R.id.tv_device));
        AppRun.click(page.findViewById(R.id.tv_device));
        // The submit page is paused and stopped while the list is on top, so restart and resume
        // later run its return path.
        submit.pause().stop();
        Activity list = AppRun.follow(submit.get());
        assertEquals("DeviceListFragment", list.getIntent().getStringExtra("page_name"));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("iPhone 6", "16G", "8成新", "回购价", "¥500"),
                AppRun.texts(rows.findViewHolderForAdapterPosition(0).itemView));
        // Row 2 is above the user's credit: a dialog refuses it and the list stays open.
        AppRun.click(rows.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(Arrays.asList("您的信用当前无法回购该设备，按时履约将提高下次回购价格", "确定"),
                AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertFalse(list.isFinishing());
        // Row 1 is accepted and closes the list.
        AppRun.click(rows.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(list.isFinishing());

        submit.restart().resume();
        AppRun.runFor(1000);
        // Once the submit page shows the chosen device, the "select_device" entry is empty again.
        assertEquals("", PreferenceUtil.getString("select_device"));
        assertEquals(Arrays.asList("iPhone 6s 64G", "履约金额", "1000.00元", "违约金", "100.00元", "应还总额", "1100.00元"),
                AppRun.texts(page).subList(0, 7));
    }

    /** A registered user with a complete profile and the pay password 123456. */
    private HttpApi readyToBorrow() throws Exception {
        AppRun.register(server, PHONE, "abc12345");
        AppRun.completeProfile(server, PHONE);
        HttpApi api = HttpManager.getApi();
        AppRun.ok(api.setPayPwd("123456", "123456"));
        return api;
    }

    /** Taps apply, then the keys at these positions of the pay dialog's keypad (0 is "1", 10 is "0"). */
    private static void pay(SubmitOrderFragment page, int... positions) throws InterruptedException {
        AppRun.click(page.getView().findViewById(R.id.btn_next));
        // The pay dialog is found by its tag in the page's child fragment manager.
        PayDialog dialog = (PayDialog) page.getChildFragmentManager().findFragmentByTag("PayDialog");
        RecyclerView keys = dialog.getDialog().findViewById(R.id.rv_keys);
        for (int position : positions) {
            keys.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        // Waits 1000 ms after the last key.
        AppRun.runFor(1000);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
