/*
 * Tests that MainActivity keeps its bottom navigation and its pager in step both ways. Clicking a
 * menu item turns the pager, and turning the pager checks the matching item. It also checks that
 * the Info page's views exist, that the activity starts MonitorShieldService, and that ad_button
 * is hidden. setUp only calls the TestSupport helpers; the test builds, drives and destroys the
 * activity itself.
 */
package ixnenor.qwerty.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ixnenor.qwerty.com.service.MonitorShieldService;
import ixnenor.qwerty.com.ui.activtiy.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.monitorService();
    }

    @Test
    public void navigationAndPagerFollowEachOther() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        TestSupport.idle();
        ViewPager pager = activity.findViewById(R.id.vp_main);
        Menu menu = ((android.support.design.widget.BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu();

        assertEquals(0, pager.getCurrentItem());
        // Page 0 is current at start, so its scan button is on screen.
        assertTrue(activity.findViewById(R.id.btn_scan).isShown());

        // The array is indexed by pager page: home for page 0, notifications for page 1 and
        // top_app for page 2.
        int[] items = {R.id.navigation_home, R.id.navigation_notifications, R.id.navigation_top_app};
        // Pages are visited as 2, 1, 0 starting from page 0, so every click has to move the pager
        // and no assertion passes by staying put.
        for (int page : new int[]{2, 1, 0}) {
            activity.findViewById(items[page]).performClick();
            TestSupport.idle();
            assertEquals(page, pager.getCurrentItem());
            assertTrue(menu.getItem(page).isChecked());
        }
        // The Info page's views have been inflated by this point, not only while that page is
        // current.
        assertTrue(activity.findViewById(R.id.tv_ram_used) != null);

        // This checks the reverse direction: turning the pager in code must move the menu's check
        // mark.
        pager.setCurrentItem(1);
        TestSupport.idle();
        assertTrue(menu.getItem(1).isChecked());
        // Only one item is checked at a time; page 0's item loses its mark.
        assertTrue(!menu.getItem(0).isChecked());
        assertTrue(activity.findViewById(R.id.round_pb_ram).isShown());

        // Robolectric records started services instead of running them, so the shadow hands back
        // the intent the activity sent.
        Intent started = shadowOf(activity).getNextStartedService();
        assertNotNull(started);
        assertEquals(MonitorShieldService.class.getName(), started.getComponent().getClassName());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_button).getVisibility());
        // The activity is torn down here because setUp builds none that JUnit would close.
        controller.pause().stop().destroy();
    }
}
