package com.jalrotro.baoduoduo.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.packingui.PackingMainActivity;
import com.jalrotro.baoduoduo.support.AppRun;
import com.jalrotro.baoduoduo.ui.fragment.HomeFragment;
import com.jalrotro.baoduoduo.ui.fragment.MineFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.server.AppServer;

import static java.util.Arrays.asList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The loan main screen: tabs behind the login, the update dialog, back to exit, logout. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String PHONE = "13800138000";
    /**
     * JUnit makes a new instance for every test, so each test gets its own stub server, stopped
     * again in tearDown.
     */
    private final AppServer server = AppRun.startServer();

    @After
    public void tearDown() {
        server.stop();
        // System properties live for the whole test process, so the update flag is cleared here or
        // later tests would start with it set.
        System.clearProperty("server.isUpdate");
    }

    @Test
    public void tabsOtherThanHomeOpenTheLoginFlowUntilLoggedIn() throws Exception {
        Activity main = start();
        // While logged out, the order tab is refused: Home stays checked and shown, and the
        // check-phone page is started instead.
        AppRun.click(main.findViewById(R.id.rb_order));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        assertNotNull(AppRun.page(main, HomeFragment.class));
        Activity check = AppRun.follow(main);
        assertEquals("CheckPhoneFragment", check.getIntent().getStringExtra("page_name"));

        AppRun.register(server, PHONE, "secret1");
        AppRun.click(main.findViewById(R.id.rb_my));
        assertNotNull(AppRun.page(main, MineFragment.class));
        // Once registered, the Mine tab opens in place and starts no other screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theServersUpdateInfoShowsTheUpdateDialogOnResume() throws Exception {
        Activity main = start();
        assertNull(updateDialog());

        // The flag is set before the second start(); the first screen, built without it, showed no
        // dialog.
        System.setProperty("server.isUpdate", "1");
        main = start();
        Dialog dialog = updateDialog();
        assertEquals("发现新版本，请更新后使用",
                ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        dialog.findViewById(R.id.btn_update).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:8089/page/download", download.getDataString());
    }

    @Test
    public void twoBackPressesWithinTwoSecondsExit() throws Exception {
        Activity main = start();
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // 2100 ms is past the two-second window, so this press only shows the toast again; the
        // next one falls inside the window and finishes.
        AppRun.runFor(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutFromSettingsReturnsToHome() throws Exception {
        AppRun.register(server, PHONE, "secret1");
        Activity main = start();
        AppRun.click(main.findViewById(R.id.rb_my));
        AppRun.click(main.findViewById(R.id.tv_settings));
        Activity settings = AppRun.follow(main);
        AppRun.click(settings.findViewById(R.id.btn_logout));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        assertNotNull(AppRun.page(main, HomeFragment.class));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A screen recreated on the Mine tab (rotation, process death) keeps one page per tab. */
    @Test
    public void recreatedScreensTakeUpTheirRestoredTabs() throws Exception {
        AppRun.register(server, PHONE, "secret1");
        // Both main screens use the same tab ids, so one loop checks both.
        for (Class<? extends AppCompatActivity> type : asList(MainActivity.class, PackingMainActivity.class)) {
            ActivityController<? extends AppCompatActivity> screen = Robolectric.buildActivity(type).setup();
            AppRun.runFor(1000);
            AppRun.click(screen.get().findViewById(R.id.rb_my));
            screen.recreate();
            AppRun.runFor(1000);
            List<String> tabs = new ArrayList<>();
            for (Fragment page : screen.get().getSupportFragmentManager().getFragments()) {
                if (page instanceof BaseFragment) {
                    // Hidden pages are recorded only as "hidden", so the list shows how many pages
                    // exist and which one is visible. Two entries means the recreate did not add a
                    // second copy of any page.
                    tabs.add(page.isHidden() ? "hidden" : page.getClass().getSimpleName());
                }
            }
            assertEquals(asList("hidden", type == MainActivity.class ? "MineFragment" : "PackingMineFragment"), tabs);
        }
    }

    /**
     * The update dialog is the showing one that has the message view; null if none is showing.
     */
    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_dialog_message) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * setup() runs create, start and resume, so the resume work runs before the 1000 ms wait.
     */
    private static Activity start() throws InterruptedException {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.runFor(1000);
        return main;
    }
}
