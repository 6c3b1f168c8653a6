package com.jalrotro.baoduoduo.ui.fragment;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.app.App;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.support.AppRun;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;
import com.jalrotro.baoduoduo.ui.activity.ContainerFullActivity;
import com.jalrotro.baoduoduo.util.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account pages: check phone, login, register, forgotten and changed password, settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {
    private static final String PHONE = "13800138000";
    /**
     * A new stub server for every test, stopped in tearDown.
     */
    private final AppServer server = AppRun.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void checkPhoneOpensRegisterForANewPhoneAndLoginForAKnownOne() throws Exception {
        Activity screen = AppRun.open(ContainerActivity.class, "CheckPhoneFragment", null);
        type(screen, R.id.et_phone, PHONE);
        AppRun.click(screen.findViewById(R.id.btn_next));
        Activity register = AppRun.follow(screen);
        assertNotNull(AppRun.page(register, RegisterFragment.class));
        // The check page stores the typed phone under "userPhone" before moving on; the register,
        // login and SMS pages use it later.
        assertEquals(PHONE, PreferenceUtil.getString("userPhone"));

        // The same phone, now known to the server, leads to login instead of register.
        AppRun.register(server, PHONE, "secret1");
        AppRun.click(screen.findViewById(R.id.btn_next));
        Activity login = AppRun.follow(screen);
        assertNotNull(AppRun.page(login, LoginFragment.class));
        // The phone is shown masked, with the middle four digits hidden: 13800138000 becomes
        // 138****8000.
        assertTrue(AppRun.texts(login.getWindow().getDecorView()).contains("138****8000"));
    }

    @Test
    public void loginStoresTheTokenAndClosesTheSignInPages() throws Exception {
        AppRun.register(server, PHONE, "secret1");
        // Registering logs the user in, so the user data is cleared to start this test logged out.
        App.instance.clearUserData();
        Activity check = AppRun.open(ContainerActivity.class, "CheckPhoneFragment", null);
        // No phone is typed here, yet the login page is reached for the phone registered above.
        AppRun.click(check.findViewById(R.id.btn_next));
        Activity login = AppRun.follow(check);

        type(login, R.id.et_pwd, "secret1");
        AppRun.click(login.findViewById(R.id.btn_next));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(App.instance.isLoggedIn());
        // After login the password is held in preferences only as an empty string.
        assertEquals("", PreferenceUtil.getString("password"));
        assertTrue(login.isFinishing());
        // A successful login finishes the login page and also the check page that opened it.
        assertTrue(check.isFinishing());
    }

    @Test
    public void loginRefusesAWrongOrMalformedPassword() throws Exception {
        AppRun.register(server, PHONE, "secret1");
        App.instance.clearUserData();
        Activity login = AppRun.open(ContainerActivity.class, "LoginFragment", null);

        type(login, R.id.et_pwd, "secret2");
        AppRun.click(login.findViewById(R.id.btn_next));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        // Five characters is below the 6 to 20 range, so a different message is shown than for a
        // wrong password.
        type(login, R.id.et_pwd, "12345");
        AppRun.click(login.findViewById(R.id.btn_next));
        assertEquals("密码为6-20位，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(App.instance.isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithCaptchaAndSmsCode() throws Exception {
        Activity check = AppRun.open(ContainerActivity.class, "CheckPhoneFragment", null);
        type(check, R.id.et_phone, PHONE);
        AppRun.click(check.findViewById(R.id.btn_next));
        Activity screen = AppRun.follow(check);
        assertNotNull(((ImageView) screen.findViewById(R.id.iv_captcha)).getDrawable());

        requestSms(screen);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        TextView send = screen.findViewById(R.id.tv_get_sms);
        assertTrue(send.getText().toString().endsWith("秒"));
        assertFalse(send.isEnabled());
        // Idling the main looper for 60 seconds runs the whole countdown; after it the button is
        // enabled again and shows its first text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isEnabled());

        // The SMS code is taken from the stub server for this phone.
        type(screen, R.id.et_code, server.smsCode(PHONE));
        type(screen, R.id.et_pwd, "secret1");
        AppRun.click(screen.findViewById(R.id.btn_register));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(App.instance.isLoggedIn());
        assertTrue(screen.isFinishing());
        assertTrue(check.isFinishing());
    }

    @Test
    public void registerRefusesAWrongCaptchaAWrongSmsCodeAndAShortPassword() throws Exception {
        // Opened directly, the register page reads the phone from "userPhone", so it is stored
        // first.
        PreferenceUtil.putString("userPhone", PHONE);
        Activity screen = AppRun.open(ContainerActivity.class, "RegisterFragment", null);
        type(screen, R.id.et_captcha, "x");
        AppRun.click(screen.findViewById(R.id.tv_get_sms));
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());

        // Tapping the image asks for a new captcha; requestSms then reads the server's current
        // code.
        AppRun.click(screen.findViewById(R.id.iv_captcha));
        requestSms(screen);
        type(screen, R.id.et_code, "0000");
        type(screen, R.id.et_pwd, "secret1");
        AppRun.click(screen.findViewById(R.id.btn_register));
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());

        // The SMS code is still the wrong "0000", yet the length message is shown, so the password
        // length is checked first.
        type(screen, R.id.et_pwd, "12345");
        AppRun.click(screen.findViewById(R.id.btn_register));
        assertEquals("请设置6-20位的登录密码", ShadowToast.getTextOfLatestToast());
        assertFalse(App.instance.isLoggedIn());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetThroughSmsAndTheSuccessPage() throws Exception {
        AppRun.register(server, PHONE, "secret1");
        App.instance.clearUserData();
        Activity login = AppRun.open(ContainerActivity.class, "LoginFragment", null);
        AppRun.click(login.findViewById(R.id.v_forget_pwd));
        Activity sms = AppRun.follow(login);
        assertNotNull(AppRun.page(sms, PwdSmsFragment.class));
        assertTrue(AppRun.texts(sms.getWindow().getDecorView()).contains("138****8000"));

        requestSms(sms);
        type(sms, R.id.et_code, server.smsCode(PHONE));
        AppRun.click(sms.findViewById(R.id.btn_next));
        Activity setPwd = AppRun.follow(sms);
        assertNotNull(AppRun.page(setPwd, SetPwdFragment.class));

        type(setPwd, R.id.et_pwd, "secret9");
        AppRun.click(setPwd.findViewById(R.id.btn_next));
        Activity success = AppRun.follow(setPwd);
        assertEquals(ContainerFullActivity.class, success.getClass());
        assertTrue(AppRun.texts(success.getWindow().getDecorView()).contains("登录密码已重置"));
        // The success page finishes both the SMS page and the set-password page.
        assertTrue(sms.isFinishing());
        assertTrue(setPwd.isFinishing());
        // The new password is checked through the API: a login with it must succeed.
        assertTrue(HttpManager.getApi().login(PHONE, "secret9").blockingFirst().isSuccess());

        AppRun.click(success.findViewById(R.id.btn_next));
        assertNotNull(AppRun.page(AppRun.follow(success), LoginFragment.class));
    }

    @Test
    public void aWrongSmsCodeKeepsTheResetOnTheSmsPage() throws Exception {
        AppRun.register(server, PHONE, "secret1");
        Activity sms = AppRun.open(ContainerActivity.class, "PwdSmsFragment", null);
        requestSms(sms);
        type(sms, R.id.et_code, "0000");
        AppRun.click(sms.findViewById(R.id.btn_next));
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code starts no next page.
        assertNull(shadowOf(sms).getNextStartedActivity());
    }

    @Test
    public void changePasswordSendsTheUserToLogin() throws Exception {
        AppRun.register(server, PHONE, "secret1");
        Activity screen = AppRun.open(ContainerActivity.class, "ChangePwdFragment", null);
        type(screen, R.id.et_old_pwd, "secret1");
        type(screen, R.id.et_new_pwd, "secret2");
        AppRun.click(screen.findViewById(R.id.btn_next));
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNotNull(AppRun.page(AppRun.follow(screen), LoginFragment.class));
        // The API login with the new password confirms the change reached the server.
        assertTrue(HttpManager.getApi().login(PHONE, "secret2").blockingFirst().isSuccess());
    }

    @Test
    public void changePasswordRefusesAWrongOldOrMalformedNewPassword() throws Exception {
        AppRun.register(server, PHONE, "secret1");
        Activity screen = AppRun.open(ContainerActivity.class, "ChangePwdFragment", null);
        type(screen, R.id.et_old_pwd, "secret0");
        type(screen, R.id.et_new_pwd, "secret2");
        AppRun.click(screen.findViewById(R.id.btn_next));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_old_pwd, "secret1");
        type(screen, R.id.et_new_pwd, "12345");
        AppRun.click(screen.findViewById(R.id.btn_next));
        // After the wrong old password, a five-character new one is refused with its own message
        // and the page stays open.
        assertEquals("请输入6-20的新密码", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void settingsShowsThePayPasswordStatusAndLogsOut() throws Exception {
        AppRun.register(server, PHONE, "secret1");
        Activity screen = AppRun.open(ContainerActivity.class, "SettingsFragment", null);
        TextView status = screen.findViewById(R.id.tv_pay_pwd_status);
        assertEquals("设置", status.getText().toString());
        AppRun.click(screen.findViewById(R.id.ll_pay_pwd));
        Activity payPwd = AppRun.follow(screen);
        assertNotNull(AppRun.page(payPwd, SetPayPwdFragment.class));
        assertTrue(AppRun.texts(payPwd.getWindow().getDecorView()).contains("设置交易密码"));

        // The pay password is set through the API and settings is opened again, because the new
        // page must show the new status.
        HttpManager.getApi().setPayPwd("123456", "123456").blockingFirst();
        screen = AppRun.open(ContainerActivity.class, "SettingsFragment", null);
        status = screen.findViewById(R.id.tv_pay_pwd_status);
        assertEquals("修改", status.getText().toString());

        AppRun.click(screen.findViewById(R.id.btn_logout));
        assertFalse(App.instance.isLoggedIn());
        assertTrue(screen.isFinishing());
    }

    /** Types the captcha the server drew for the phone and asks for the SMS code. */
    private void requestSms(Activity screen) throws InterruptedException {
        // The captcha is drawn for the phone stored under "userPhone", so that key must be set
        // before this is called.
        type(screen, R.id.et_captcha, server.captchaCode(PreferenceUtil.getString("userPhone")));
        AppRun.click(screen.findViewById(R.id.tv_get_sms));
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
