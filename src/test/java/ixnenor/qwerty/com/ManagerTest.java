/*
 * Tests the app manager that Home's manager button opens. With usage access allowed, three apps
 * get code sizes on a primary storage volume and ManagerActivity is opened. The test holds and
 * releases ExecutorController's workers so that the list it gathers off the main thread is shown
 * at a known point, then checks sorting and the uninstall result handling. With usage access
 * denied, the button shows DialogPermissionOne and then DialogPermissionTwo, and both lead to the
 * usage-access settings. clickManager builds `main` lazily and each test destroys it; `volume`
 * must be set before installWithSize.
 */
package ixnenor.qwerty.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

import ixnenor.qwerty.com.ui.activtiy.MainActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.ManagerActivity;
import ixnenor.qwerty.com.ui.dialog.DialogPermissionOne;
import ixnenor.qwerty.com.ui.dialog.DialogPermissionTwo;
import ixnenor.qwerty.com.util.ExecutorController;

/** The app manager behind Home's manager button, with and without usage access. */
@RunWith(RobolectricTestRunner.class)
public class ManagerTest {

    /**
     * Built on the first clickManager call of a test and reused by later calls in the same test.
     */
    private ActivityController<MainActivity> main;
    /**
     * Its UUID keys the storage stats in installWithSize, so it must be assigned before any app is
     * installed.
     */
    private StorageVolume volume;

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.monitorService();
    }

    @Test
    public void managerListsSortsAndDropsUninstalledApps() throws Exception {
        // Access has to be set before the manager button is tapped, because the second test shows
        // the tap checks it.
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        StorageManager storageManager = (StorageManager) TestSupport.app().getSystemService(Context.STORAGE_SERVICE);
        // The per-app storage stats below are registered under this primary volume's UUID.
        volume = new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "Internal",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build();
        shadowOf(storageManager).addStorageVolume(volume);
        // The sizes are 3, 1 and 2 MB, installed out of both name order and size order, so the
        // sorted lists can only come from sorting.
        installWithSize("org.example.beta", "Beta", 3L << 20);
        installWithSize("org.example.alpha", "Alpha", 1L << 20);
        installWithSize("org.example.gamma", "Gamma", 2L << 20);

        Intent opened = clickManager();
        assertEquals(ManagerActivity.class.getName(), opened.getComponent().getClassName());
        // The list is gathered on the app's worker pool: its workers are held until the screen
        // listens (onStart), then held again once the list is done, so that nothing queued behind
        // it has run when the main looper shows the list.
        CountDownLatch gate = new CountDownLatch(1);
        // These tasks are queued ahead of anything the activity submits and take every worker
        // until the gate opens; the returned latch is not needed here.
        occupyWorkers(gate);
        ActivityController<ManagerActivity> controller = Robolectric.buildActivity(ManagerActivity.class, opened).setup();
        gate.countDown();
        CountDownLatch held = new CountDownLatch(1);
        // The second batch is queued behind the list task, so once all workers have arrived that
        // task has finished and posted its result; after 10 s without that, the assertion fails
        // rather than hanging the test.
        assertTrue(occupyWorkers(held).await(10, TimeUnit.SECONDS));
        // This idle runs the posted list on the main looper while the workers are still held.
        TestSupport.idle();
        // Releases the second batch so the workers are free for the rest of the test.
        held.countDown();
        ManagerActivity manager = controller.get();
        RecyclerView rows = manager.findViewById(R.id.rv_apps);
        assertEquals(View.VISIBLE, rows.getVisibility());

        // first shown largest first, each row with its version and size
        assertEquals(Arrays.asList("Beta 1.0 3.0MB", "Gamma 1.0 2.0MB", "Alpha 1.0 1.0MB"), rows(rows));
        // The first tap sorts by name A to Z and the second brings back largest-first, so the sort
        // button toggles between the two orders.
        click(manager.findViewById(R.id.btn_sort));
        assertEquals(Arrays.asList("Alpha 1.0 1.0MB", "Beta 1.0 3.0MB", "Gamma 1.0 2.0MB"), rows(rows));
        click(manager.findViewById(R.id.btn_sort));
        assertEquals(Arrays.asList("Beta 1.0 3.0MB", "Gamma 1.0 2.0MB", "Alpha 1.0 1.0MB"), rows(rows));

        // the uninstaller is cancelled: the app is still there and so is its row
        click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_delete));
        // The row asks for ACTION_DELETE with a package: URI and waits for a result, which the
        // shadow records instead of launching.
        Intent uninstall = shadowOf(manager).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:org.example.gamma", uninstall.getDataString());
        // A cancelled result leaves all three rows, because the package is still installed.
        shadowOf(manager).receiveResult(uninstall, Activity.RESULT_CANCELED, null);
        TestSupport.idle();
        assertEquals(3, rows.getAdapter().getItemCount());

        // uninstalled this time: its row goes
        click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_delete));
        uninstall = shadowOf(manager).getNextStartedActivityForResult().intent;
        // The package is removed before the OK result arrives, as it would be after a real
        // uninstall.
        shadowOf(TestSupport.app().getPackageManager()).deletePackage("org.example.gamma");
        shadowOf(manager).receiveResult(uninstall, Activity.RESULT_OK, null);
        TestSupport.idleFor(1000);
        assertEquals(Arrays.asList("Beta 1.0 3.0MB", "Alpha 1.0 1.0MB"), rows(rows));
        controller.pause().stop().destroy();
        // `main` was built by clickManager earlier in this test.
        main.pause().stop().destroy();
    }

    @Test
    public void withoutUsageAccessThePermissionDialogsLeadToTheSettings() {
        // MODE_DEFAULT overrides Robolectric's allow-all default, so the app has no usage access.
        setUsageAccess(AppOpsManager.MODE_DEFAULT);
        // Null because the tap starts no activity and shows a dialog instead.
        assertEquals(null, clickManager());
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof DialogPermissionOne && first.isShowing());

        // closing the first dialog shows the second, whose continue opens the usage-access settings
        click(first.findViewById(R.id.img_close));
        Dialog second = ShadowDialog.getLatestDialog();
        // The first dialog is dismissed before the second one shows.
        assertFalse(first.isShowing());
        assertTrue(second instanceof DialogPermissionTwo && second.isShowing());
        click(second.findViewById(R.id.btn_continue));
        assertFalse(second.isShowing());
        // getNextStartedActivity consumes the recorded intent, so the next check below sees only
        // what happened after this point.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(main.get()).getNextStartedActivity().getAction());

        // the button works again; granting on the first dialog opens the settings and no second dialog
        assertEquals(null, clickManager());
        first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof DialogPermissionOne && first.isShowing());
        click(first.findViewById(R.id.btn_grant_now));
        assertFalse(first.isShowing());
        // The same dialog is still the latest one, so granting from the first dialog created no
        // second dialog.
        assertSame(first, ShadowDialog.getLatestDialog());
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(main.get()).getNextStartedActivity().getAction());
        main.pause().stop().destroy();
    }

    /** Taps Home's manager button and gives the activity it started, if any. */
    private Intent clickManager() {
        // Only the first call of a test builds and idles the activity; later calls tap the same
        // instance.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
            TestSupport.idle();
        }
        click(main.get().findViewById(R.id.btn_manager));
        // Returns null when the tap started nothing, and removes the returned intent from the
        // shadow's queue.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    private static void click(View view) {
        view.performClick();
        // Idling after each click lets the work the click posted run before the caller asserts.
        TestSupport.idle();
    }

    /** Robolectric allows every app op unless told otherwise. */
    private static void setUsageAccess(int mode) {
        Context app = TestSupport.app();
        // The mode is set for OPSTR_GET_USAGE_STATS under this app's own uid and package name.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    private void installWithSize(String packageName, String label, long bytes) {
        TestSupport.installApp(packageName, label);
        StorageStats stats = new StorageStats();
        // Only codeBytes is set, so the size shown in the row equals it: 3L << 20 is shown as
        // 3.0MB.
        stats.codeBytes = bytes;
        StorageStatsManager statsManager = (StorageStatsManager) TestSupport.app().getSystemService(Context.STORAGE_STATS_SERVICE);
        // Keyed by volume UUID, package and user; volume.getUuid() must not be null here, so the
        // volume must already be assigned.
        shadowOf(statsManager).addStorageStats(UUID.fromString(volume.getUuid()), packageName, Process.myUserHandle(), stats);
    }

    /**
     * Puts a task on every worker of ExecutorController's pool (its size rule) that waits for all
     * of them, so everything queued before has run once the returned latch opens, then for the gate.
     */
    private static CountDownLatch occupyWorkers(CountDownLatch gate) {
        // This mirrors the pool's size rule: 8 processors give 6 workers, and 3 or fewer give 1.
        // If the pool's rule differs, `arrived` never reaches zero and the caller's await times
        // out.
        int workers = Math.max(Runtime.getRuntime().availableProcessors() - 2, 1);
        CountDownLatch arrived = new CountDownLatch(workers);
        for (int i = 0; i < workers; i++) {
            // Each task keeps one worker busy until every task has started and the gate opens.
            ExecutorController.getInstance().execute(() -> {
                arrived.countDown();
                try {
                    // Waiting for all arrivals first means the latch opens only when every worker
                    // is inside one of these tasks at the same moment.
                    arrived.await();
                    gate.await();
                } catch (InterruptedException e) {
                    // The interrupt flag is restored so the pool thread still sees the
                    // interruption.
                    Thread.currentThread().interrupt();
                }
            });
        }
        // The caller awaits this latch to learn that every task queued earlier on the pool has
        // run.
        return arrived;
    }

    private static List<String> rows(RecyclerView rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns a holder only for rows that are laid out;
            // the three rows here all are.
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            // Each row becomes "title version size", for example "Beta 1.0 3.0MB".
            texts.add(text(row, R.id.title) + " " + text(row, R.id.version) + " " + text(row, R.id.size));
        }
        return texts;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
