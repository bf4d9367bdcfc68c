/*
 * Tests the second page of MainActivity's pager. It checks that the page shows the RAM and
 * internal-storage figures that TestSupport.reset sets up, re-reads RAM every second, and hides
 * the SD card block when there is no removable volume. It also checks that the battery level and
 * temperature come from the sticky ACTION_BATTERY_CHANGED broadcast. setUp builds and resumes the
 * activity, moves the pager to page 1 and idles. Each test then ends the activity's lifecycle
 * itself through the shared controller.
 */
package ixnenor.qwerty.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ixnenor.qwerty.com.ui.activtiy.MainActivity;

/** The Info page (page 1 of the main pager): RAM, internal storage, SD card and battery. */
@RunWith(RobolectricTestRunner.class)
public class InfoPageTest {

    /**
     * Kept so that each test can pause, stop and destroy the activity at its end; nothing else
     * closes it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.monitorService();
        // setup() takes the activity through create, start and resume, so its views exist before
        // the pager is moved.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((ViewPager) activity.findViewById(R.id.vp_main)).setCurrentItem(1);
        // Idling after the page switch lets the Info page fill its views before any test reads
        // them.
        TestSupport.idle();
    }

    @Test
    public void showsMemoryAndStorageAndRefreshesRamEachSecond() {
        // reset(): 4 GB RAM with 1 GB free, 4 GB internal storage with 1 GB free
        assertEquals("3.00 GB", text(R.id.tv_ram_used));
        assertEquals("1.00 GB", text(R.id.tv_ram_free));
        // With 3 GB used of 4 GB, the bar stands at 3/4 = 75; the float progress is cast to int by
        // the caller.
        assertEquals(75, (int) progress(R.id.round_pb_ram));
        assertEquals("3.00 GB", text(R.id.tv_rom_used_internal));
        assertEquals("1.00 GB", text(R.id.tv_rom_free_internal));
        assertEquals(75, (int) progress(R.id.round_pb_rom_internal));
        // no removable volume here, so no SD card
        assertEquals(View.GONE, activity.findViewById(R.id.ll_sd_card).getVisibility());

        // the RAM figures follow the memory info, read again every second
        setFreeRam(3L << 29);
        // 3L << 29 is 1.5 GB free of 4 GB, so after one second's refresh the used RAM reads 4 −
        // 1.5 = 2.5 GB.
        TestSupport.idleFor(1000);
        assertEquals("2.50 GB", text(R.id.tv_ram_used));
        assertEquals("1.50 GB", text(R.id.tv_ram_free));
        // 2.5/4 gives 62.5, and the (int) cast drops the fraction, so 62.
        assertEquals(62, (int) progress(R.id.round_pb_ram));
        // 2L << 30 is 2 GB free, so the free figure is 2.00 GB and the bar is 2/4 = 50.
        setFreeRam(2L << 30);
        TestSupport.idleFor(1000);
        assertEquals("2.00 GB", text(R.id.tv_ram_free));
        assertEquals(50, (int) progress(R.id.round_pb_ram));
        controller.pause().stop().destroy();
    }

    @Test
    public void batteryFiguresFollowTheBatteryBroadcast() {
        // no battery broadcast yet: no level, unknown temperature
        assertEquals("0%", text(R.id.tv_battery_level));
        // Before any battery broadcast the level shows 0% and the temperature shows the unknown
        // string rather than a number.
        assertEquals(activity.getString(R.string.unknown), text(R.id.tv_battery_temperature));

        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312);
        // The broadcast is sent as sticky, so it reaches the page's battery listener and stays
        // available to later registrations.
        TestSupport.app().sendStickyBroadcast(battery);
        TestSupport.idle();
        assertEquals("45%", text(R.id.tv_battery_level));
        assertEquals(45, (int) progress(R.id.round_pb_battery));
        // EXTRA_TEMPERATURE is in tenths of a degree, so 312 is shown as 31.2 °C.
        assertEquals("31.2 °C", text(R.id.tv_battery_temperature));
        controller.pause().stop().destroy();
    }

    private void setFreeRam(long bytes) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Total RAM stays at 4 GB, the same as reset(), so only the free figure changes between
        // reads.
        memoryInfo.totalMem = 4L << 30;
        memoryInfo.availMem = bytes;
        // The ActivityManager shadow returns this MemoryInfo from then on, and the page picks it
        // up on its next one-second read.
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the raw float; callers cast it to int, which truncates (62.5 becomes 62).
     */
    private float progress(int id) {
        return ((RoundCornerProgressBar) activity.findViewById(id)).getProgress();
    }
}
