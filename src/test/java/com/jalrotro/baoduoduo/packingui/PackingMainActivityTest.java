package com.jalrotro.baoduoduo.packingui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.support.AppRun;
import com.jalrotro.baoduoduo.util.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import stub.server.AppServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ledger mode: its home with income and expense entry, its tab gating and its back press. */
@RunWith(RobolectricTestRunner.class)
public class PackingMainActivityTest {
    private final AppServer server = AppRun.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity ledger() throws InterruptedException {
        // The server answers isView 1, under which the launch lands in the ledger mode.
        server.setIsView("1");
        return AppRun.launch();
    }

    /** A page of the home tab's pager. */
    static <T extends Fragment> T entryPage(Activity screen, Class<T> type) {
        // The entry pages are child fragments of the home page, not in the activity's manager, so
        // AppRun.page cannot find them.
        for (Fragment page : AppRun.page(screen, PackHomeFragment.class).getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not in the pager");
    }

    private static String save(Fragment page, int button, String amount) throws InterruptedException {
        ((EditText) page.getView().findViewById(R.id.et_income1)).setText(amount);
        AppRun.click(page.getView().findViewById(button));
        return ShadowToast.getTextOfLatestToast();
    }

    private static List<String> home(Activity screen) {
        return AppRun.texts(AppRun.page(screen, PackHomeFragment.class).getView().findViewById(R.id.ll_content));
    }

    @Test
    public void homeShowsEmptyTotalsAndTheCurrentMonth() throws Exception {
        Activity screen = ledger();
        // MM zero-pads the month, so the header reads like "06月", not "6月".
        String[] today = new SimpleDateFormat("yyyy.MM").format(new Date()).split("\\.");
        List<String> texts = AppRun.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(asList(
                today[0] + "年", today[1] + "月", "记账本", "收入", "支出", "首页", "工具", "资讯", "我的")));
        assertEquals(asList("收入", "0.0", "支出", "0.0"), home(screen));
    }

    @Test
    public void savedIncomeAddsUpInTheHomeTotal() throws Exception {
        Activity screen = ledger();
        IncomeFragment income = entryPage(screen, IncomeFragment.class);
        // The income toast appends the saved amount as a double: "50" gives "50.0".
        assertEquals("账本保存成功50.0", save(income, R.id.btn_save_income, "50"));
        assertEquals("账本保存成功25.5", save(income, R.id.btn_save_income, "25.5"));
        // 50 + 25.5 = 75.5; the expense side stays at its starting 0.0.
        assertEquals(asList("收入", "75.5", "支出", "0.0"), home(screen));
        // The field is cleared after each save.
        assertEquals("", ((TextView) income.getView().findViewById(R.id.et_income1)).getText().toString());
    }

    @Test
    public void savedExpenseAddsToTheStoredTotal() throws Exception {
        // The stored expense total is read at launch, so it must be set before ledger().
        PreferenceUtil.putString("EXPENSES_MONEY", "12.5");
        Activity screen = ledger();
        assertEquals(asList("收入", "0.0", "支出", "12.5"), home(screen));
        assertEquals("账本保存成功",
                save(entryPage(screen, ExpensesFragment.class), R.id.btn_save_expenses, "7.5"));
        // 12.5 stored + 7.5 saved = 20.0.
        assertEquals(asList("收入", "0.0", "支出", "20.0"), home(screen));
    }

    @Test
    public void amountsWithNoNumberAreRefusedAndNothingIsSaved() throws Exception {
        Activity screen = ledger();
        // Blanks, an empty field and a lone dot all count as no number.
        assertEquals("请输入收入金额",
                save(entryPage(screen, IncomeFragment.class), R.id.btn_save_income, "  "));
        assertEquals("请输入支出金额",
                save(entryPage(screen, ExpensesFragment.class), R.id.btn_save_expenses, ""));
        assertEquals("请输入收入金额",
                save(entryPage(screen, IncomeFragment.class), R.id.btn_save_income, "."));
        assertEquals("请输入支出金额",
                save(entryPage(screen, ExpensesFragment.class), R.id.btn_save_expenses, "."));
        assertEquals(asList("收入", "0.0", "支出", "0.0"), home(screen));
        // Both keys still read back empty, so no refused amount was stored.
        assertEquals("", PreferenceUtil.getString("INCOME_MONEY") + PreferenceUtil.getString("EXPENSES_MONEY"));
    }

    @Test
    public void tappingATagShowsItsCategory() throws Exception {
        Activity screen = ledger();
        View income = entryPage(screen, IncomeFragment.class).getView();
        View expenses = entryPage(screen, ExpensesFragment.class).getView();
        // Before any tap, each page shows its default category.
        assertEquals("兼职", ((TextView) income.findViewById(R.id.tv_choose_text)).getText().toString());
        assertEquals("居家物业", ((TextView) expenses.findViewById(R.id.tv_choose_text)).getText().toString());
        AppRun.click(tag(income, "工资"));
        AppRun.click(tag(expenses, "交通费"));
        assertEquals("工资", ((TextView) income.findViewById(R.id.tv_choose_text)).getText().toString());
        assertEquals("交通费", ((TextView) expenses.findViewById(R.id.tv_choose_text)).getText().toString());
    }

    private static View tag(View page, String text) {
        ViewGroup tags = page.findViewById(R.id.flow_layout);
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (text.equals(((TextView) tags.getChildAt(i)).getText().toString())) {
                return tags.getChildAt(i);
            }
        }
        throw new AssertionError("no tag " + text);
    }

    @Test
    public void otherTabsAskAGuestToLogIn() throws Exception {
        Activity screen = ledger();
        for (int tab : new int[]{R.id.rb_order, R.id.rb_find, R.id.rb_my}) {
            AppRun.click(screen.findViewById(tab));
            Intent next = shadowOf(screen).getNextStartedActivity();
            // A guest is sent to the phone-check page instead of the tab, and home stays checked.
            assertEquals("CheckPhoneFragment", next.getStringExtra("page_name"));
            assertTrue(((RadioButton) screen.findViewById(R.id.rb_home)).isChecked());
            // This fails unless the home page is still the shown page.
            AppRun.page(screen, PackHomeFragment.class);
        }
        AppRun.register(server, "13800138000", "abc123");
        AppRun.click(screen.findViewById(R.id.rb_order));
        // Once logged in, the tab opens in place and starts no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
        AppRun.page(screen, ToolsFragment.class);
    }

    @Test
    public void backExitsOnlyOnASecondPress() throws Exception {
        Activity screen = ledger();
        // The first press only warns and keeps the activity.
        screen.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
