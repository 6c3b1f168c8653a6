package com.jalrotro.baoduoduo.ui.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.jalrotro.baoduoduo.packingui.PackHomeFragment;
import com.jalrotro.baoduoduo.packingui.PackingMainActivity;
import com.jalrotro.baoduoduo.support.AppRun;
import com.jalrotro.baoduoduo.ui.fragment.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * A new stub server for every test, stopped in tearDown.
     */
    private final AppServer server = AppRun.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launchReachesTheLoanHomeTab() throws Exception {
        Activity screen = AppRun.launch();
        assertEquals(MainActivity.class, screen.getClass());
        assertTrue(shows(screen, HomeFragment.class));
    }

    @Test
    public void serverAnsweringIsViewOneOpensTheLedger() throws Exception {
        // With isView "1", launch ends on the packing main screen instead of the loan main screen.
        server.setIsView("1");
        Activity screen = AppRun.launch();
        assertEquals(PackingMainActivity.class, screen.getClass());
        assertTrue(shows(screen, PackHomeFragment.class));
    }

    /**
     * Only a visible fragment counts, so a page that exists but sits hidden behind another tab
     * gives false.
     */
    private static boolean shows(Activity screen, Class<? extends Fragment> page) {
        for (Fragment fragment : ((AppCompatActivity) screen).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment) && fragment.isVisible()) {
                return true;
            }
        }
        return false;
    }
}
