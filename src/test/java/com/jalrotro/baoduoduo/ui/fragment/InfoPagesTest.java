package com.jalrotro.baoduoduo.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.app.App;
import com.jalrotro.baoduoduo.support.AppRun;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;
import com.jalrotro.baoduoduo.ui.activity.ContainerFullActivity;
import com.jalrotro.baoduoduo.util.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stub.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The info pages: feedback, about us, customer service, public account, news details and web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own server, which
     * stopServer stops afterwards.
     */
    private final AppServer server = AppRun.startServer();

    @After
    public void stopServer() {
        server.stop();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Builds a string of times NUL characters and replaces each one with s. For example,
     * repeat("好", 250) gives 250 characters, and times 0 gives an empty string.
     */
    private static String repeat(String s, int times) {
        return new String(new char[times]).replace("\0", s);
    }

    @Test
    public void feedbackCountsDownItsCharactersAndSends() throws Exception {
        AppRun.register(server, "13812345678", "abc123");
        Activity screen = AppRun.open(ContainerActivity.class, "FeedbackFragment", null);
        EditText input = screen.findViewById(R.id.et_content);
        // The counter shows how many of the 200 characters are left.
        assertEquals("200/200", text(screen, R.id.tv_count));

        input.setText("还款页面希望显示更清楚");
        // The text has 11 characters, so 200 - 11 = 189 remain.
        assertEquals("189/200", text(screen, R.id.tv_count));
        AppRun.click(screen.findViewById(R.id.btn_submit));
        assertEquals("意见反馈已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void feedbackRefusesBlankTextAndStopsAtTwoHundredCharacters() throws Exception {
        Activity screen = AppRun.open(ContainerActivity.class, "FeedbackFragment", null);
        EditText input = screen.findViewById(R.id.et_content);

        // Text made only of spaces counts as blank, so the page stays open.
        input.setText("   ");
        AppRun.click(screen.findViewById(R.id.btn_submit));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // Input past the limit is cut at 200 characters, and the counter stops at 0 rather than
        // going negative.
        input.setText(repeat("好", 250));
        assertEquals(200, input.getText().length());
        assertEquals("0/200", text(screen, R.id.tv_count));
    }

    @Test
    public void aboutUsShowsTheVersionAndOpensFeedback() throws Exception {
        Activity screen = AppRun.open(ContainerActivity.class, "AboutUsFragment", null);
        assertEquals("宝多多 V1.0", text(screen, R.id.tv_version));

        AppRun.click(screen.findViewById(R.id.tv_feedback));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("FeedbackFragment", next.getStringExtra("page_name"));
        assertEquals("意见反馈", next.getStringExtra("page_title"));
    }

    @Test
    public void customServiceShowsTheServersContactAndDialsIt() throws Exception {
        AppRun.register(server, "13812345678", "abc123");
        Activity screen = AppRun.open(ContainerActivity.class, "CustomServiceFragment", null);
        assertEquals("客服热线", text(screen, R.id.tv_service));
        assertEquals("400-800-8000", text(screen, R.id.tv_number));

        AppRun.click(screen.findViewById(R.id.lay_custom_service_phone));
        // The dialog shows the same number the server gave the page.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView call = dialog.findViewById(R.id.tv_phone1);
        assertEquals("呼叫：400-800-8000", call.getText().toString());
        AppRun.click(call);
        // Choosing the number closes the dialog before the dial screen starts.
        assertFalse(dialog.isShowing());
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:400-800-8000", dial.getDataString());

        AppRun.click(screen.findViewById(R.id.lay_public_account));
        assertEquals("PublicAccountFragment", shadowOf(screen).getNextStartedActivity().getStringExtra("page_name"));
        AppRun.click(screen.findViewById(R.id.lay_feedback));
        assertEquals("FeedbackFragment", shadowOf(screen).getNextStartedActivity().getStringExtra("page_name"));
    }

    @Test
    public void qqIsFoundByEitherOfItsPackages() {
        // Neither package is installed on a fresh test device, and installing only the lite one is
        // enough.
        assertFalse(CustomServiceFragment.isQqInstalled(App.instance));
        PackageInfo lite = new PackageInfo();
        lite.packageName = "com.tencent.qqlite";
        shadowOf(App.instance.getPackageManager()).installPackage(lite);
        assertTrue(CustomServiceFragment.isQqInstalled(App.instance));
    }

    @Test
    public void publicAccountCopiesTheAccountName() throws Exception {
        Activity screen = AppRun.open(ContainerActivity.class, "PublicAccountFragment", null);
        ArrayList<View> follow = new ArrayList<>();
        // The follow button is found by its text, and the first match is clicked.
        screen.findViewById(R.id.container).findViewsWithText(follow, "关注公众号", View.FIND_VIEWS_WITH_TEXT);

        AppRun.click(follow.get(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the account name before it is copied.
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains("宝多多"));
        AppRun.click(dialog.findViewById(R.id.btn_copy));
        assertFalse(dialog.isShowing());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("宝多多", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制，请打开微信搜索关注", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newsDetailsShowTheArguments() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("content", "按时还款可提高额度。");
        extras.putString("time", "2024-05-01 10:00:00");
        extras.putString("tvtitle", "提额小贴士");
        Activity screen = AppRun.open(ContainerActivity.class, "NewsDetailsFragment", extras);
        assertEquals("提额小贴士", text(screen, R.id.tv_title));
        assertEquals("2024-05-01 10:00:00", text(screen, R.id.tv_time));
        assertEquals("按时还款可提高额度。", text(screen, R.id.tv_content));
    }

    @Test
    public void webPageLoadsTheUrlWithTheTokenAndClosesOnBack() throws Exception {
        // The token stored in preferences is sent as the token header of the first load.
        PreferenceUtil.putString("token", "t-1");
        Bundle extras = new Bundle();
        extras.putString("page_title", "注册协议");
        extras.putString("url", "http://127.0.0.1:8089/page/registerAgreement");
        Activity screen = AppRun.open(ContainerFullActivity.class, "WebPageFragment", extras);
        WebView web = screen.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1:8089/page/registerAgreement", shadowOf(web).getLastLoadedUrl());
        assertEquals("t-1", shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        assertEquals("注册协议", text(screen, R.id.tv_toolbar_title));

        // With no page history, back closes the screen.
        AppRun.click(screen.findViewById(R.id.tv_left));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void webPageBackStepsThroughItsHistoryAndAnEmptyTitleTakesThePagesOwn() throws Exception {
        Bundle extras = new Bundle();
        // An empty page_title lets the page's own title, passed to onReceivedTitle, fill the
        // toolbar.
        extras.putString("page_title", "");
        extras.putString("url", "http://127.0.0.1:8089/page/market");
        Activity screen = AppRun.open(ContainerFullActivity.class, "WebPageFragment", extras);
        WebView web = screen.findViewById(R.id.web_view);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "更多借款产品");
        assertEquals("更多借款产品", text(screen, R.id.tv_toolbar_title));

        extras.putString("page_title", "活动详情");
        screen = AppRun.open(ContainerFullActivity.class, "WebPageFragment", extras);
        web = screen.findViewById(R.id.web_view);
        // The engine's history: the first page, then a link followed from it.
        shadowOf(web).pushEntryToHistory("http://127.0.0.1:8089/page/market");
        shadowOf(web).pushEntryToHistory("http://127.0.0.1:8089/page/banner1");
        // With two history entries, the first back calls goBack once on the WebView and keeps the
        // screen open.
        AppRun.click(screen.findViewById(R.id.tv_left));
        assertFalse(screen.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // Once the WebView is back at the first page, back closes the screen.
        AppRun.click(screen.findViewById(R.id.tv_left));
        assertTrue(screen.isFinishing());
    }
}
