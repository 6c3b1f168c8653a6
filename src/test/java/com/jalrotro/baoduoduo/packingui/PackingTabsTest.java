package com.jalrotro.baoduoduo.packingui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.support.AppRun;
import com.jalrotro.baoduoduo.ui.fragment.Calculator1Fragment;
import com.jalrotro.baoduoduo.ui.fragment.Calculator2Fragment;
import com.jalrotro.baoduoduo.ui.fragment.NewsDetailsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.server.AppServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ledger mode's Tools, News and Mine tabs, for a logged-in user, and the pages they open. */
@RunWith(RobolectricTestRunner.class)
public class PackingTabsTest {
    private static final String PHONE = "13800138000";
    private final AppServer server = AppRun.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity tab(int tab) throws Exception {
        server.setIsView("1");
        // Registering before launch makes the app start logged in.
        AppRun.register(server, PHONE, "abc123");
        Activity screen = AppRun.launch();
        AppRun.click(screen.findViewById(tab));
        return screen;
    }

    private static Activity open(Activity screen, int item) throws InterruptedException {
        AppRun.click(screen.findViewById(item));
        // This waits for the activity the click started, builds it and lets it load.
        return AppRun.follow(screen);
    }

    private static List<String> texts(Activity screen) {
        return AppRun.texts(screen.getWindow().getDecorView());
    }

    @Test
    public void calculatorItemsOpenTheirCalculators() throws Exception {
        Activity screen = tab(R.id.rb_order);
        Activity page = open(screen, R.id.lay_cal_1);
        AppRun.page(page, Calculator1Fragment.class);
        assertTrue(texts(page).toString(), texts(page).containsAll(asList("等额本息还款", "计算")));
        // The same tab screen is reused; each open consumes the next started activity.
        page = open(screen, R.id.lay_cal_2);
        AppRun.page(page, Calculator2Fragment.class);
        assertTrue(texts(page).toString(), texts(page).containsAll(asList("个人所得税", "计算")));
    }

    @Test
    public void rateAndReserveItemsShowTheirTables() throws Exception {
        Activity screen = tab(R.id.rb_order);
        int[] items = {R.id.lay_rate_1, R.id.lay_rate_2, R.id.lay_rate_3, R.id.lay_rate_4,
                R.id.rl_zhunbei1, R.id.rl_zhunbei2};
        String[] titles = {"活期和定期利率", "零存整取利率", "贷款基准利率", "公积金贷款基准利率",
                "大型金融机构存款准备金率", "中小型金融机构存款准备金率"};
        // Items, titles and images pair up by index, and the images are not in file order:
        // lay_rate_1 shows icon_lilv_view3.
        int[] images = {R.mipmap.icon_lilv_view3, R.mipmap.icon_lilv_view1, R.mipmap.icon_lilv_view4,
                R.mipmap.icon_lilv_view2, R.mipmap.icon_lilv_view5, R.mipmap.icon_lilv_view6};
        for (int i = 0; i < items.length; i++) {
            Activity page = open(screen, items[i]);
            AppRun.page(page, ShowRateFragment.class);
            assertTrue(texts(page).contains(titles[i]));
            ImageView table = page.findViewById(R.id.iv_rate);
            assertEquals(images[i], shadowOf(table.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void newsTabListsMessagesAndOpensOne() throws Exception {
        Activity screen = tab(R.id.rb_find);
        assertTrue(texts(screen).toString(), texts(screen).containsAll(asList("资讯", "注册成功")));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Row 0 holds the message left by registering in tab().
        AppRun.click(list.getChildAt(0));
        Activity page = AppRun.follow(screen);
        AppRun.page(page, NewsDetailsFragment.class);
        assertTrue(texts(page).toString(), texts(page).containsAll(asList("资讯详情", "注册成功")));
    }

    @Test
    public void mineShowsThePhoneAndVersionAndOpensItsMenu() throws Exception {
        Activity screen = tab(R.id.rb_my);
        // The phone is shown with its middle four digits masked: 13800138000 becomes 138****8000.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(asList("我的", "138****8000", "宝多多 V1.0")));
        int[] items = {R.id.tv_message, R.id.tv_my_info, R.id.tv_about_us, R.id.tv_settings};
        String[] pages = {"MessageFragment", "FeedbackFragment", "AboutUsFragment", "SettingsFragment"};
        String[] titles = {"消息中心", "意见反馈", "关于我们", "安全设置"};
        for (int i = 0; i < items.length; i++) {
            AppRun.click(screen.findViewById(items[i]));
            Activity page = AppRun.follow(screen);
            assertEquals(pages[i], page.getIntent().getStringExtra("page_name"));
            // A page's title is its first visible text.
            assertEquals(titles[i], texts(page).get(0));
        }
    }

    @Test
    public void bankCardItemFollowsVerificationAndCard() throws Exception {
        Activity screen = tab(R.id.rb_my);
        AppRun.click(screen.findViewById(R.id.tv_my_bank));
        assertEquals("您尚未进行实名认证", ShadowToast.getTextOfLatestToast());
        // Without a verified real name the item only warns and opens nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
        AppRun.verifyRealName();
        // Once the real name is verified, a user with no card gets the bind page. After binding,
        // the same item opens the card page under the same title.
        assertEquals("BindBankCardFragment", bankCardPage(screen));
        String bankId = AppRun.ok(HttpManager.getApi().getBankType("6222021234567890")).getBankId();
        AppRun.ok(HttpManager.getApi().getBankSmsCode(PHONE, bankId, "6222021234567890"));
        // The SMS code is read back from the server, which issued it to the phone.
        AppRun.ok(HttpManager.getApi().bindBankCard(PHONE, bankId, "6222021234567890", server.smsCode(PHONE)));
        assertEquals("BankCardFragment", bankCardPage(screen));
    }

    private static String bankCardPage(Activity screen) throws InterruptedException {
        AppRun.click(screen.findViewById(R.id.tv_my_bank));
        Activity page = AppRun.follow(screen);
        assertEquals("绑定银行卡", texts(page).get(0));
        return page.getIntent().getStringExtra("page_name");
    }
}
