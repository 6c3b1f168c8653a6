package com.jalrotro.baoduoduo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.support.AppRun;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The pay password: set and change with the keypad, and its SMS check (PayPwdSmsFragment). */
@RunWith(RobolectricTestRunner.class)
public class PayPwdPagesTest {
    private static final String PHONE = "13800138000";
    /**
     * Each test gets a new server, and setUp registers a fresh account on it.
     */
    private final AppServer server = AppRun.startServer();

    @Before
    public void setUp() throws Exception {
        AppRun.register(server, PHONE, "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void setPayPasswordOnTheKeypadTakesItTwice() throws Exception {
        Activity screen = openSetPayPwd(0);
        // Type 0 starts at the first entry of a new password.
        assertEquals("请设置6位交易密码", title(screen));
        AppRun.click(screen.findViewById(R.id.iv_close));
        // iv_close hides the keypad, and a tap on the password boxes brings it back.
        assertFalse(AppRun.texts(screen.getWindow().getDecorView()).contains("安全键盘"));
        AppRun.click(screen.findViewById(R.id.ll_pwd));
        assertTrue(AppRun.texts(screen.getWindow().getDecorView()).contains("安全键盘"));
        press(screen, "123456");
        assertEquals("请再次输入6位交易密码", title(screen));
        press(screen, "123456");
        assertEquals("交易密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The server reports status "1" once a pay password exists and "0" before that.
        assertEquals("1", HttpManager.getApi().getPayPwdStatus().blockingFirst().getData());
    }

    @Test
    public void twoDifferentEntriesOrARefusalStartTheSettingAgain() throws Exception {
        Activity screen = openSetPayPwd(0);
        press(screen, "123456");
        press(screen, "654321");
        assertEquals("两次输入密码不一致，请重新设置", ShadowToast.getTextOfLatestToast());
        // A mismatch starts again from the first entry and sets nothing on the server.
        assertEquals("请设置6位交易密码", title(screen));
        assertEquals("0", HttpManager.getApi().getPayPwdStatus().blockingFirst().getData());

        // Setting the password on the server without the page knowing makes the page's own attempt
        // to set it be refused.
        HttpManager.getApi().setPayPwd("111111", "111111").blockingFirst();
        press(screen, "123456");
        press(screen, "123456");
        assertEquals("交易密码已设置，请修改交易密码", ShadowToast.getTextOfLatestToast());
        // After the refusal the page asks for the first entry again, and the next entry moves on
        // to the second.
        assertEquals("请设置6位交易密码", title(screen));
        press(screen, "123456");
        assertEquals("请再次输入6位交易密码", title(screen));
    }

    @Test
    public void changePayPasswordChecksTheCurrentOneFirst() throws Exception {
        HttpManager.getApi().setPayPwd("123456", "123456").blockingFirst();
        Activity screen = openSetPayPwd(1);
        assertEquals("请输入当前交易密码", title(screen));
        press(screen, "111111");
        assertEquals("当前交易密码不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        // A wrong current password keeps the page on the same step.
        assertEquals("请输入当前交易密码", title(screen));

        press(screen, "123456");
        assertEquals("请设置新的6位交易密码", title(screen));
        press(screen, "246800");
        press(screen, "246800");
        assertEquals("交易密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertTrue(HttpManager.getApi().checkPayPwd("246800").blockingFirst().isSuccess());
    }

    @Test
    public void payPwdSmsLetsAForgottenPayPasswordBeSetAgain() throws Exception {
        HttpManager.getApi().setPayPwd("123456", "123456").blockingFirst();
        Activity sms = AppRun.open(ContainerActivity.class, "PayPwdSmsFragment", null);
        type(sms, R.id.et_captcha, server.captchaCode(PHONE));
        AppRun.click(sms.findViewById(R.id.tv_get_sms));
        type(sms, R.id.et_code, server.smsCode(PHONE));
        AppRun.click(sms.findViewById(R.id.btn_next));

        // SetPayPwdFragment opens on top of the SMS page, and both close on success.
        Activity screen = AppRun.follow(sms);
        assertTrue(AppRun.texts(screen.getWindow().getDecorView()).contains("设置交易密码"));
        assertEquals("请设置6位交易密码", title(screen));
        press(screen, "135790");
        press(screen, "135790");
        assertEquals("交易密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sms.isFinishing());
        assertTrue(HttpManager.getApi().checkPayPwd("135790").blockingFirst().isSuccess());
    }

    /** Opens the page as SettingsFragment does: type 0 sets, 1 changes. */
    private static Activity openSetPayPwd(int type) throws InterruptedException {
        Bundle extras = new Bundle();
        extras.putString("page_title", type == 0 ? "设置交易密码" : "修改交易密码");
        extras.putInt("type", type);
        return AppRun.open(ContainerActivity.class, "SetPayPwdFragment", extras);
    }

    /** Taps the digits on the page's keypad (1-9 at positions 0-8, 0 at 10). */
    private static void press(Activity screen, String digits) throws InterruptedException {
        RecyclerView keys = screen.findViewById(R.id.rv_keys);
        for (char digit : digits.toCharArray()) {
            // Digits '1' to '9' map to positions 0 to 8 and '0' to 10. For example, "246800" taps
            // positions 1, 3, 5, 7, 10, 10.
            int position = digit == '0' ? 10 : digit - '1';
            keys.findViewHolderForAdapterPosition(position).itemView.performClick();
            // A short pause after each tap lets the keypad handle it before the next one.
            AppRun.runFor(50);
        }
        // The longer wait after the last digit covers the server call that the digit may start.
        AppRun.runFor(1000);
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
