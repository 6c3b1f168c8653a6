package com.jalrotro.baoduoduo.support;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.baoduoduo.app.ApiUrls;
import com.jalrotro.baoduoduo.app.App;
import com.jalrotro.baoduoduo.app.AppConfig;
import com.jalrotro.baoduoduo.http.HttpApi;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpResult;
import com.jalrotro.baoduoduo.util.PreferenceUtil;
import com.jalrotro.baoduoduo.ui.activity.SplashActivity;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stub.server.AppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as the phone would under Robolectric, whose main looper is paused: the network
 * threads get real time, and the main looper runs what they post back.
 */
public class AppRun {

    /** The server stand-in on the port of the app's base URL. */
    public static AppServer startServer() {
        // The app talks to its base URL, so the server must take that port.
        return AppServer.start(HttpUrl.get(App.instance.getBaseUrl()).port());
    }

    /** Grants the start permissions, starts SplashActivity as the launcher does, and returns the screen it opens. */
    public static Activity launch() throws InterruptedException {
        // These are granted up front, so the launch goes on as if the user had already allowed
        // them.
        shadowOf(App.instance).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Intent launch = Intent.makeMainActivity(new ComponentName(App.instance, SplashActivity.class));
        // The splash screen opens the next screen on its own; that one is returned.
        return follow(Robolectric.buildActivity(SplashActivity.class, launch).setup().get());
    }

    /** Waits until the activity starts another one, starts that one and lets it load. */
    public static Activity follow(Activity from) throws InterruptedException {
        Intent next = null;
        // This polls up to 100 times at 100 ms, about 10 s, before failing.
        for (int i = 0; i < 100 && next == null; i++) {
            runFor(100);
            next = shadowOf(from).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
        }
        try {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            // The new screen gets 1 s for its first loads.
            runFor(1000);
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void runFor(long millis) throws InterruptedException {
        // Each step sleeps 50 ms of real time for the network threads, then runs 50 ms of the
        // paused main looper. Rounds go up in 50 ms steps: runFor(120) takes three, or 150 ms.
        for (long waited = 0; waited < millis; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Opens a page as the app does: the host activity with page_name, page_title and the extras.
     */
    public static Activity open(Class<? extends Activity> host, String pageName, Bundle extras)
            throws InterruptedException {
        Intent intent = new Intent(App.instance, host);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("page_name", pageName);
        // The title falls back to the page name only when the extras carry none.
        if (!intent.hasExtra("page_title")) {
            intent.putExtra("page_title", pageName);
        }
        Activity screen = Robolectric.buildActivity(host, intent).setup().get();
        runFor(1000);
        return screen;
    }

    /** The shown page of the given type in the activity. */
    public static <T extends Fragment> T page(Activity screen, Class<T> type) {
        for (Fragment fragment : ((AppCompatActivity) screen).getSupportFragmentManager().getFragments()) {
            // Fragments hidden by a tab switch stay in the manager, so only a visible one counts;
            // the first visible match is taken.
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** Clicks as a user does and lets what it starts finish. */
    public static void click(View view) throws InterruptedException {
        view.performClick();
        // The click gets 1 s for the requests and screens it starts.
        runFor(1000);
    }

    /** The texts the user sees in a view tree. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view is skipped with its whole subtree, and empty texts are left out. The order
        // is depth-first, as laid out.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Registers the phone on the server through the app's API (captcha, SMS code) and stores the
     * token and phone as the registration page does, so the app is logged in.
     */
    public static void register(AppServer server, String phone, String password) throws IOException {
        // Fetching the captcha URL makes the server issue the phone's captcha code, read back
        // through captchaCode. The response is closed to free the connection.
        new OkHttpClient().newCall(new Request.Builder().url(ApiUrls.captchaUrl + phone).build())
                .execute().close();
        HttpManager.getApi().getSmsCode(server.captchaCode(phone), phone).blockingFirst();
        String token = HttpManager.getApi()
                .register(phone, password, server.smsCode(phone), AppConfig.getChannel())
                .blockingFirst().getData().get("token");
        PreferenceUtil.putString("userPhone", phone);
        PreferenceUtil.putString("token", token);
    }

    /**
     * Takes every profile step through the app's API as the profile pages do (photos, real name,
     * contacts, carrier, bank card 6222020000000000000 with the SMS code to the phone, sesame), so
     * the logged-in user's profile is complete.
     */
    public static void completeProfile(AppServer server, String phone) throws IOException {
        HttpApi api = HttpManager.getApi();
        verifyRealName();
        // A contact is given as name:phone.
        ok(api.uploadContacts("李四:13900000000"));
        String token = ok(api.operatorVerify(phone, "123456")).getJxlToken();
        // Re-verifying uses the SMS code the server sent for the carrier step, with the token from
        // the first step.
        ok(api.operatorReVerify(phone, "123456", server.smsCode(phone), token, "operator", null));
        String card = "6222020000000000000";
        String bankId = ok(api.getBankType(card)).getBankId();
        ok(api.getBankSmsCode(phone, bankId, card));
        ok(api.bindBankCard(phone, bankId, card, server.smsCode(phone)));
        // Fetching the auth URL completes the sesame step as a browser visit would.
        new OkHttpClient().newCall(new Request.Builder().url(ok(api.requestZhima("1")).getAuthUrl()).build())
                .execute().close();
    }

    /** The real-name step alone: the face and both ID card sides uploaded, then the form saved. */
    public static void verifyRealName() {
        uploadPhotos();
        // The numbers are sent as the form pages send them. The face and ID sides must be uploaded
        // first, which verifyRealName does.
        ok(HttpManager.getApi().realNameVerify("张三", "110101199001011234", 3, 1, 110000, 110100, 110101, "长安街1号", 2));
    }

    /** The face and both ID card sides, as the capture pages would upload them. */
    public static void uploadPhotos() {
        // Types 1 to 3 are uploaded once each, every one with a one-byte JPEG part.
        for (int type = 1; type <= 3; type++) {
            ok(HttpManager.getApi().uploadImages(new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("type", String.valueOf(type))
                    .addFormDataPart("attach", "p.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1}))
                    .build()));
        }
    }

    /** Runs the app's API call and returns its data; a refusal fails with the server's message. */
    public static <T> T ok(Observable<HttpResult<T>> call) {
        // blockingFirst rethrows transport errors; only a refusal reaches the message check.
        HttpResult<T> result = call.blockingFirst();
        if (!result.isSuccess()) {
            throw new AssertionError(result.getMsg());
        }
        return result.getData();
    }
}
