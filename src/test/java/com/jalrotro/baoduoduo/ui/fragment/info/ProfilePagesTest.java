package com.jalrotro.baoduoduo.ui.fragment.info;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.app.ApiUrls;
import com.jalrotro.baoduoduo.app.App;
import com.jalrotro.baoduoduo.binding.RealNameBinding;
import com.jalrotro.baoduoduo.http.HttpApi;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.support.AppRun;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;
import com.jalrotro.baoduoduo.ui.activity.ContainerFullActivity;
import com.jalrotro.baoduoduo.vo.RealNameInfoVo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile hub PerfectInfoFragment and its steps. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePagesTest {
    private static final String PHONE = "13800138000";
    /**
     * The order of the steps after real name. stepPages returns their page names in this order.
     */
    private static final int[] STEPS = {R.id.btn_address_book, R.id.btn_operator, R.id.btn_bind_bank, R.id.btn_sesame_credit};
    private final AppServer server = AppRun.startServer();
    private final HttpApi api = HttpManager.getApi();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void profileBlocksTheOtherStepsUntilRealNameIsVerified() throws Exception {
        AppRun.register(server, PHONE, "abc12345");
        Activity hub = openHub();
        // With no step finished, the score is 0.
        assertTrue(AppRun.texts(hub.getWindow().getDecorView()).contains("0"));
        assertEquals(R.mipmap.ic_my_info_statu_red, icon(hub, R.id.tv_real_status));
        for (int step : STEPS) {
            // The toast is reset so each step's toast is checked on its own and not left over from
            // the previous step.
            ShadowToast.reset();
            AppRun.click(hub.findViewById(step));
            assertEquals("请先进行实名认证", ShadowToast.getTextOfLatestToast());
            // A blocked step starts no screen.
            assertNull(shadowOf(hub).getNextStartedActivity());
        }
        AppRun.click(hub.findViewById(R.id.btn_real_name));
        Intent realName = shadowOf(hub).getNextStartedActivity();
        assertEquals(ContainerFullActivity.class.getName(), realName.getComponent().getClassName());
        assertEquals("RealNameFragment", realName.getStringExtra("page_name"));
    }

    /** Green icons and 20 points per finished step; a finished step opens its result page. */
    @Test
    public void profileOpensEachStepByItsStatus() throws Exception {
        AppRun.register(server, PHONE, "abc12345");
        AppRun.verifyRealName();
        Activity hub = openHub();
        // Real name alone gives 20 points.
        assertTrue(AppRun.texts(hub.getWindow().getDecorView()).contains("20"));
        assertEquals(R.mipmap.ic_my_info_statu_green, icon(hub, R.id.tv_real_status));
        assertEquals(R.mipmap.ic_my_info_statu_red, icon(hub, R.id.tv_operator_status));
        // Unfinished steps open their entry pages.
        assertEquals(Arrays.asList("AddressBookFragment", "OperatorFragment", "BindBankCardFragment", "SesameFragment"),
                stepPages(hub));

        // A second account is used because the first stays only verified. The hub then shows the
        // last registered account.
        AppRun.register(server, "13900139000", "abc12345");
        AppRun.completeProfile(server, "13900139000");
        hub = openHub();
        // Real name plus the four steps gives 5 × 20 = 100 points.
        assertTrue(AppRun.texts(hub.getWindow().getDecorView()).contains("100"));
        assertEquals(R.mipmap.ic_my_info_statu_green, icon(hub, R.id.tv_sesame_status));
        // Finished steps open result pages instead of their entry pages.
        assertEquals(Arrays.asList("AddressBookFragment", "OperatorSuccessFragment", "BankCardFragment", "WebPageFragment"),
                stepPages(hub));
    }

    @Test
    public void realNameSavesTheFormWithThePickedOptions() throws Exception {
        AppRun.register(server, PHONE, "abc12345");
        AppRun.uploadPhotos();
        Activity page = openRealName();
        RealNameBinding form = fill(page, "张三", "11010519491231002X");
        AppRun.click(page.findViewById(R.id.ll_education));
        // Wheel index 2 shows 本科 and is stored as education 3.
        pick(2);
        assertEquals("本科", form.tvEducation.getText().toString());
        assertTrue(form.btnNext.isEnabled());
        AppRun.click(form.btnNext);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        RealNameInfoVo saved = AppRun.ok(api.queryRealNameInfo());
        // The first address entries are stored as area 110101, and the typed street is stored as
        // the address.
        assertEquals(Arrays.asList(1, "张三", 3, 110101, "长安街1号"), Arrays.<Object>asList(saved.getIsVerified(),
                saved.getUserName(), saved.getUserEducation(), saved.getUserArea(), saved.getUserAddress()));
    }

    /** The name must be Chinese characters; the ID number must be 18 characters once trimmed. */
    @Test
    public void realNameChecksTheNameAndTheIdNumber() throws Exception {
        AppRun.register(server, PHONE, "abc12345");
        AppRun.uploadPhotos();
        Activity page = openRealName();
        RealNameBinding form = fill(page, "Zhang San", "11010519491231002X");
        // A Latin name still enables the button. It is refused only on submit.
        assertTrue(form.btnNext.isEnabled());
        AppRun.click(form.btnNext);
        assertEquals("请输入10个字以内的汉字姓名", ShadowToast.getTextOfLatestToast());
        form.etName.setText("张三");
        // An ID number of 17 characters disables the button.
        form.etCardNo.setText("11010519491231002");
        assertFalse(form.btnNext.isEnabled());
        // A leading space makes 18 characters, so the button is enabled, but the 17 characters
        // left after trimming are refused on submit.
        form.etCardNo.setText(" 11010519491231002");
        AppRun.click(form.btnNext);
        assertEquals("请输入正确的二代身份证", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        // Neither refusal saves anything, so the account stays unverified.
        assertEquals(0, AppRun.ok(api.queryPerfectInfo()).getIsVerified());
    }

    /** The ID card screen (IdCardActivity) and the face screen end with the kit's licence refusal. */
    @Test
    public void captureEndsWithTheLicenceRefusal() throws Exception {
        AppRun.register(server, PHONE, "abc12345");
        // Camera and storage permissions are granted up front so the capture screens can start.
        shadowOf(App.instance).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity page = openRealName();
        // Each row holds the dialog option to tap and the capture activity it starts. Rows pair
        // with slots by index.
        String[][] captures = {{"智能扫描", "com.sensetime.sample.common.idcard.IdCardActivity"},
                {"智能识别", "com.sensetime.liveness.motion.MotionLivenessActivity"}};
        int[] slots = {R.id.iv_id_front, R.id.iv_face};
        for (int i = 0; i < slots.length; i++) {
            AppRun.click(page.findViewById(slots[i]));
            AppRun.click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), captures[i][0]));
            ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
            assertEquals(captures[i][1], started.intent.getComponent().getClassName());
            // The capture activity finishes during setup. Its result is handed back to the page,
            // which shows the refusal toast.
            Activity capture = Robolectric.buildActivity(Class.forName(captures[i][1]).asSubclass(Activity.class),
                    started.intent).setup().get();
            assertTrue(capture.isFinishing());
            shadowOf(page).receiveResult(started.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
            assertEquals("未找到授权文件", ShadowToast.getTextOfLatestToast());
        }

        // Without the saved info (the server unreachable) a tap on a slot opens nothing.
        server.stop();
        page = openRealName();
        AppRun.click(page.findViewById(R.id.iv_face));
        assertNull(shadowOf(page).getNextStartedActivityForResult());
    }

    @Test
    public void operatorCheckTakesTheServicePasswordThenTheSmsCode() throws Exception {
        AppRun.register(server, PHONE, "abc12345");
        Activity page = AppRun.open(ContainerActivity.class, "OperatorFragment", null);
        // The page shows the registered phone with only its first three and last four digits.
        assertTrue(AppRun.texts(page.getWindow().getDecorView()).contains("138****8000"));
        ((EditText) page.findViewById(R.id.et_service_pwd)).setText("123456");
        AppRun.click(page.findViewById(R.id.btn_next));
        // The first submit, with only the service password, asks for the SMS code and shows its
        // field.
        assertEquals("请输入收到的验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(page.findViewById(R.id.ll_verify_code).isShown());
        ((EditText) page.findViewById(R.id.et_verify_code)).setText(server.smsCode(PHONE));
        AppRun.click(page.findViewById(R.id.btn_next));
        Activity success = AppRun.follow(page);
        assertTrue(AppRun.texts(success.getWindow().getDecorView()).contains("运营商认证成功"));
        // Success opens the result page and closes the operator page.
        assertTrue(page.isFinishing());
        assertEquals(1, AppRun.ok(api.queryPerfectInfo()).getIsOperator());
    }

    @Test
    public void sesameOpensTheAuthPageInAlipayThenTheResultPage() throws Exception {
        AppRun.register(server, PHONE, "abc12345");
        Activity page = AppRun.open(ContainerActivity.class, "SesameFragment", null);
        AppRun.click(page.findViewById(R.id.btn_next));
        // Without the app installed nothing starts, and only the toast appears.
        assertEquals("请先安装支付宝APP", ShadowToast.getTextOfLatestToast());

        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(App.instance.getPackageManager()).installPackage(alipay);
        AppRun.click(page.findViewById(R.id.btn_next));
        Intent auth = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, auth.getAction());
        assertTrue(page.isFinishing());
        // Requesting the auth URL completes the authorization on the test server, so the reopened
        // page goes straight to the result URL.
        new OkHttpClient().newCall(new Request.Builder().url(auth.getData().toString()).build()).execute().close();

        page = AppRun.open(ContainerActivity.class, "SesameFragment", null);
        AppRun.click(page.findViewById(R.id.btn_next));
        assertEquals(ApiUrls.zmSuccessUrl, shadowOf(page).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void addressBookUploadsTheContacts() throws Exception {
        AppRun.register(server, PHONE, "abc12345");
        // The provider is registered under the contacts authority so the page's contact query
        // reaches Contacts.
        ShadowContentResolver.registerProviderInternal("com.android.contacts",
                Robolectric.setupContentProvider(Contacts.class));
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_CONTACTS);
        Bundle status = new Bundle();
        status.putInt("verifyStatus", 0);
        Activity page = AppRun.open(ContainerActivity.class, "AddressBookFragment", status);
        AppRun.click(page.findViewById(R.id.btn_next));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        assertEquals(1, AppRun.ok(api.queryPerfectInfo()).getIsPhone());
    }

    @Test
    public void bankCardIsBoundWithTheSmsCodeAndThenShown() throws Exception {
        AppRun.register(server, PHONE, "abc12345");
        AppRun.verifyRealName();
        Activity page = AppRun.open(ContainerActivity.class, "BindBankCardFragment", null);
        ((EditText) page.findViewById(R.id.et_card_no)).setText("6228481234567890123");
        ((EditText) page.findViewById(R.id.et_phone)).setText("13900139000");
        // Requesting the code also shows the bank found for the card number.
        AppRun.click(page.findViewById(R.id.tv_get_sms));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertEquals("中国农业银行", ((TextView) page.findViewById(R.id.tv_bank_name)).getText().toString());
        ((EditText) page.findViewById(R.id.et_sms_code)).setText(server.smsCode("13900139000"));
        AppRun.click(page.findViewById(R.id.btn_next));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        Activity card = AppRun.open(ContainerActivity.class, "BankCardFragment", null);
        // The bound card then shows its bank and its full number.
        assertTrue(AppRun.texts(card.getWindow().getDecorView()).containsAll(Arrays.asList("中国农业银行", "6228481234567890123")));
    }

    private static Activity openHub() throws InterruptedException {
        Bundle title = new Bundle();
        title.putString("page_title", "完善资料");
        return AppRun.open(ContainerActivity.class, "PerfectInfoFragment", title);
    }

    /** The page_name each step after real name opens. */
    private static java.util.List<String> stepPages(Activity hub) throws InterruptedException {
        java.util.List<String> pages = new java.util.ArrayList<>();
        for (int step : STEPS) {
            AppRun.click(hub.findViewById(step));
            // Each click must start a screen. A blocked step would give null here and throw a
            // NullPointerException.
            pages.add(shadowOf(hub).getNextStartedActivity().getStringExtra("page_name"));
        }
        return pages;
    }

    private static int icon(Activity hub, int id) {
        // Compares the resource id the drawable was created from, so the assert names the mipmap
        // rather than pixels.
        return shadowOf(((ImageView) hub.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static Activity openRealName() throws InterruptedException {
        Bundle title = new Bundle();
        title.putString("page_title", "实名认证");
        return AppRun.open(ContainerFullActivity.class, "RealNameFragment", title);
    }

    /** Types name, ID number and street, and confirms the first entries of the address picker. */
    private static RealNameBinding fill(Activity page, String name, String idNumber) throws InterruptedException {
        // The binding attached to RealNameFragment's view gives access to the form's fields.
        RealNameBinding form = DataBindingUtil.getBinding(AppRun.page(page, RealNameFragment.class).getView());
        form.etName.setText(name);
        form.etCardNo.setText(idNumber);
        form.etAddress.setText("长安街1号");
        AppRun.click(page.findViewById(R.id.ll_now_address));
        pick(0);
        // The first entry of each wheel gives this address text.
        assertEquals("北京市北京市东城区", form.tvAddress.getText().toString());
        AppRun.click(page.findViewById(R.id.ll_education));
        pick(0);
        return form;
    }

    /** Turns the picker's first wheel to the index and confirms. */
    private static void pick(int index) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom view holds a layout whose children are the wheels.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        ((NumberPicker) wheels.getChildAt(0)).setValue(index);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending work so the confirmed choice reaches the form before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View withText(View view, String text) {
        // contentEquals compares the text of any CharSequence, styled or plain.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Searches depth first and returns the first match, or null when no view has the text.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The phone's contacts: two people. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns come from the projection and each row has two values, so a projection
            // without exactly two columns makes addRow throw. Every uri and selection gets the
            // same rows.
            MatrixCursor contacts = new MatrixCursor(projection);
            contacts.addRow(new Object[]{"李四", "13900139000"});
            contacts.addRow(new Object[]{"王五", "13700137000"});
            return contacts;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
