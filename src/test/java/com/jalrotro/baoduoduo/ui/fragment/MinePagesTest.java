package com.jalrotro.baoduoduo.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.app.App;
import com.jalrotro.baoduoduo.http.HttpApi;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.support.AppRun;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;
import com.jalrotro.baoduoduo.util.PreferenceUtil;
import com.jalrotro.baoduoduo.vo.MessageVo;
import com.jalrotro.library.rvlib.CommonAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stub.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab of MainActivity and the message pages it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {

    private static final String PHONE = "13812345678";

    /**
     * Each test gets its own server, because JUnit creates a new instance per test.
     */
    private final AppServer server = AppRun.startServer();

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Registers, launches MainActivity and switches to the Mine tab. The account has no profile
     * yet.
     */
    private Activity mineTab() throws Exception {
        AppRun.register(server, PHONE, "abc123");
        Activity main = AppRun.launch();
        AppRun.click(main.findViewById(R.id.rb_my));
        return main;
    }

    /** Clicks the view of the Mine tab and returns the intent of the screen it starts. */
    private static Intent clickAndFollowIntent(Activity main, int id) throws InterruptedException {
        // Returns null when the click starts no screen, as the bank card menu does before real
        // name.
        AppRun.click(AppRun.page(main, MineFragment.class).getView().findViewById(id));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void mineTabShowsTheMaskedPhoneAndTheIncompleteLayout() throws Exception {
        Activity main = mineTab();

        List<String> texts = AppRun.texts(AppRun.page(main, MineFragment.class).getView());
        // The phone keeps its first three and last four digits, so 13812345678 shows as
        // 138****5678.
        assertTrue(texts.toString(), texts.contains("138****5678"));
        assertTrue(texts.toString(), texts.contains("完善资料即可获得额度"));
        // The borrow button is not shown while the profile is incomplete.
        assertFalse(texts.toString(), texts.contains("立即借款"));
    }

    @Test
    public void eachMenuOpensItsPage() throws Exception {
        Activity main = mineTab();
        // menus and pages are read by the same index, so their orders must match.
        int[] menus = {R.id.tv_my_info, R.id.btn_go_real, R.id.tv_message, R.id.tv_custom_service,
                R.id.tv_about_us, R.id.tv_settings};
        String[] pages = {"PerfectInfoFragment", "PerfectInfoFragment", "MessageFragment",
                "CustomServiceFragment", "AboutUsFragment", "SettingsFragment"};
        for (int i = 0; i < menus.length; i++) {
            Intent next = clickAndFollowIntent(main, menus[i]);
            assertEquals(ContainerActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(pages[i], next.getStringExtra("page_name"));
        }

        // The bank card menu needs the real-name step first.
        assertEquals(null, clickAndFollowIntent(main, R.id.tv_my_bank));
        assertEquals("您尚未进行实名认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void completeProfileShowsTheSellButtonWhichOpensTheOrderForTheTopCombo() throws Exception {
        AppRun.register(server, PHONE, "abc123");
        AppRun.completeProfile(server, PHONE);
        Activity main = AppRun.launch();
        AppRun.click(main.findViewById(R.id.rb_my));

        List<String> texts = AppRun.texts(AppRun.page(main, MineFragment.class).getView());
        // A complete profile shows the limit and drops the prompt to complete it.
        assertTrue(texts.toString(), texts.contains("当前额度：1000元"));
        assertFalse(texts.toString(), texts.contains("完善资料即可获得额度"));

        // Once the profile is complete, the bank card menu opens the card page instead of showing
        // the toast.
        Intent bank = clickAndFollowIntent(main, R.id.tv_my_bank);
        assertEquals("BankCardFragment", bank.getStringExtra("page_name"));

        // The sell button reaches the Home tab, which checks for an open order and opens the order page.
        Intent order = clickAndFollowIntent(main, R.id.btn_sell);
        assertEquals("SubmitOrderFragment", order.getStringExtra("page_name"));
        // The order page receives the deviceId as a string extra.
        assertEquals("2", order.getStringExtra("deviceId"));
    }

    @Test
    public void messageListOpensTheDetailWhichMarksTheMessageRead() throws Exception {
        AppRun.register(server, PHONE, "abc123");
        Intent open = new Intent(App.instance, ContainerActivity.class)
                .putExtra("page_name", "MessageFragment").putExtra("page_title", "消息中心");
        ActivityController<ContainerActivity> list = Robolectric.buildActivity(ContainerActivity.class, open).setup();
        // Gives the list's request time to return before the rows are read.
        AppRun.runFor(1000);
        RecyclerView rows = list.get().findViewById(R.id.recycler_view);
        TextView title = (TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
        assertEquals("注册成功", title.getText().toString());
        // An unread title uses black_text and switches to gray_hint once the message is read.
        assertEquals(App.instance.getResources().getColor(R.color.black_text), title.getCurrentTextColor());

        AppRun.click(rows.getChildAt(0));
        // The list is stopped while the detail covers it, so restart().resume() below makes it
        // load again.
        list.pause().stop();
        Activity detail = AppRun.follow(list.get());
        List<String> texts = AppRun.texts(detail.findViewById(R.id.container));
        // The detail shows three texts: the title first and the content third.
        assertEquals(3, texts.size());
        assertEquals("注册成功", texts.get(0));
        assertEquals("欢迎注册！完善资料后即可申请借款。", texts.get(2));

        // Back on the list the message shows in the read colours.
        list.restart().resume();
        AppRun.runFor(1000);
        title = (TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
        assertEquals(App.instance.getResources().getColor(R.color.gray_hint), title.getCurrentTextColor());
    }

    @Test
    public void refreshReplacesTheMessagesWithTheServersState() throws Exception {
        AppRun.register(server, PHONE, "abc123");
        Activity list = AppRun.open(ContainerActivity.class, "MessageFragment", null);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        String id = ((MessageVo) adapter(rows).getData().get(0)).getId();
        // Reading the detail through the API marks the message read on the server without the page
        // knowing.
        AppRun.ok(HttpManager.getApi().getUserMessageDetail(id));

        AppRun.page(list, MessageFragment.class).onRefresh();
        AppRun.runFor(1000);
        // Refresh replaces the rows instead of appending: there is still one message, now with
        // isread 1.
        assertEquals(1, adapter(rows).getData().size());
        assertEquals(1, ((MessageVo) adapter(rows).getData().get(0)).getIsread());
    }

    @Test
    public void messagesLoadTheNextPageAtTheEndOfTheList() throws Exception {
        AppRun.register(server, PHONE, "abc123");
        AppRun.completeProfile(server, PHONE);
        HttpApi api = HttpManager.getApi();
        AppRun.ok(api.setPayPwd("123456", "123456"));
        for (int i = 0; i < 3; i++) {
            // Each loan adds three messages: applied, paid out, repaid.
            String order = AppRun.ok(api.applyLoan("", "", "", "", "123456", "", "", "", "1"));
            AppRun.ok(api.saveLogistics(order, "SF100" + i, 1));
            server.markPaid(order);
        }
        Intent open = new Intent(App.instance, ContainerActivity.class).putExtra("page_name", "MessageFragment");
        ActivityController<ContainerActivity> list = Robolectric.buildActivity(ContainerActivity.class, open).setup();
        AppRun.runFor(1000);
        RecyclerView rows = list.get().findViewById(R.id.recycler_view);
        // The first page holds 10 rows while 11 messages exist, so the last one waits for the next
        // page.
        assertEquals(10, adapter(rows).getData().size());

        // A refused next page is asked for again on the next scroll to the end.
        String token = PreferenceUtil.getString("token");
        // An empty token makes the next-page request fail. The real token is restored before the
        // retry.
        PreferenceUtil.putString("token", "");
        scrollToEnd(rows);
        PreferenceUtil.putString("token", token);
        // The refused page added nothing and did not stop the list from asking again.
        assertEquals(10, adapter(rows).getData().size());
        scrollToEnd(rows);
        assertEquals(11, rows.getAdapter().getItemCount());
        TextView last = (TextView) ((ViewGroup) rows.getChildAt(rows.getChildCount() - 1)).getChildAt(0);
        // The last row is the registration message, the oldest, so the list runs newest first.
        assertEquals("注册成功", last.getText().toString());

        // Back on the list the pages are loaded afresh, not the last one appended again.
        list.pause().resume();
        AppRun.runFor(1000);
        // Every id must be unique after the reload. A duplicate would mean a page was appended
        // twice.
        Set<String> ids = new HashSet<>();
        for (Object message : adapter(rows).getData()) {
            assertTrue(ids.add(((MessageVo) message).getId()));
        }
    }

    private static void scrollToEnd(RecyclerView rows) throws InterruptedException {
        // Starting from the top makes the jump to position 10 a real scroll, even when the list
        // already sits at the end.
        rows.scrollToPosition(0);
        AppRun.runFor(500);
        rows.scrollToPosition(10);
        AppRun.runFor(1000);
        // The second jump, made after the next page loads, brings the appended row into the
        // laid-out children the test reads.
        rows.scrollToPosition(10);
        AppRun.runFor(500);
    }

    private static CommonAdapter<?> adapter(RecyclerView rows) {
        return (CommonAdapter<?>) rows.getAdapter();
    }
}
