/*
 * Tests the scan screen, the risk list and AlertAppActivity against a running
 * MonitorShieldService. setUp installs three apps: Spy with READ_SMS and CAMERA and no installer,
 * Cam with CAMERA from Play, and Notes with INTERNET from Play. openRiskList starts the service
 * and the list. openAlert builds AlertAppActivity by hand from the intent the list asked for, and
 * returnResult passes its result back and restarts the list, so each step follows the lifecycle
 * Android would drive. Persistence is checked by creating a fresh service, which reads the white
 * list back from its file. The fields hold the current service, list and alert so the helpers and
 * tearDown can reach them.
 */
package ixnenor.qwerty.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import ixnenor.qwerty.com.phoneinfo.model.AppProblem;
import ixnenor.qwerty.com.phoneinfo.model.DebugUSBEnabledProblem;
import ixnenor.qwerty.com.phoneinfo.model.UnknownAppEnabledProblem;
import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;
import ixnenor.qwerty.com.service.MonitorShieldService;
import ixnenor.qwerty.com.ui.activtiy.pages.AlertAppActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.RiskListActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.ScanningProgressActivity;

/**
 * The scan counts and lists the problems; a row of the risk list opens
 * AlertAppActivity, whose Trust, untrust and Solve update the two pages and the service's JSON files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ProblemScreensTest {
    /**
     * Set by each test; tearDown unregisters it from the default EventBus so it receives no events
     * from later tests.
     */
    private MonitorShieldService service;
    /**
     * Only tests that call openRiskList set it; tearDown closes it when it is set.
     */
    private ActivityController<RiskListActivity> controller;
    private RiskListActivity activity;
    /**
     * Kept so that returnResult can hand the same request intent back to the list with the result.
     */
    private Intent alertIntent;
    private ActivityController<AlertAppActivity> alertController;

    @Before
    public void setUp() {
        TestSupport.reset();
        // READ_SMS + CAMERA weigh 5: dangerous. CAMERA alone weighs 2: medium. INTERNET is no risk.
        TestSupport.installApp("com.example.spy", "Spy", "android.permission.READ_SMS", "android.permission.CAMERA");
        TestSupport.installApp("com.example.cam", "Cam", "android.permission.CAMERA");
        TestSupport.installApp("com.example.notes", "Notes", "android.permission.INTERNET");
        // Cam and Notes come from Play; Spy has no installer, which adds the not-from-Google-Play
        // warning to its alert.
        TestSupport.app().getPackageManager().setInstallerPackageName("com.example.cam", "com.android.vending");
        TestSupport.app().getPackageManager().setInstallerPackageName("com.example.notes", "com.android.vending");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        EventBus.getDefault().unregister(service);
    }

    @Test
    public void scanCountsAndListsTheProblems() throws InterruptedException {
        // Both settings are on, so the scan finds two system problems next to the app problems.
        ShadowSettings.setAdbEnabled(true);
        ShadowSettings.setInstallNonMarketApps(true);
        service = TestSupport.monitorService();
        ActivityController<ScanningProgressActivity> scan = Robolectric.buildActivity(ScanningProgressActivity.class).setup();
        ScanningProgressActivity activity = scan.get();
        // The scan runs on a pool thread, about 10 ms a package; the list slides in 800 ms after it.
        View foundRisk = activity.findViewById(R.id.rl_found_risk);
        // Each round gives the pool thread 10 ms of real time and moves the looper clock 100 ms,
        // for at most 300 rounds: 3 s of real time and 30 s of looper time.
        for (int i = 0; i < 300 && foundRisk.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            TestSupport.idleFor(100);
        }
        // The extra 2000 ms covers the list's 800 ms slide-in after the risk block appears.
        TestSupport.idleFor(2000);

        // High is Spy (weight 5), medium is Cam (weight 2), system is USB debugging plus unknown
        // sources, and the total is 1 + 1 + 2 = 4.
        assertEquals("1", text(activity.findViewById(R.id.tv_high_risk)));
        assertEquals("1", text(activity.findViewById(R.id.tv_medium_risk)));
        assertEquals("2", text(activity.findViewById(R.id.tv_system_risk)));
        assertEquals(activity.getString(R.string.found_risk_app, 4), text(activity.findViewById(R.id.tv_found_risk)));
        RecyclerView rows = activity.findViewById(R.id.rv_apps);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Child 0 is the header, whose view is itself the text; every other row shows its
            // title in R.id.title.
            texts.add(text(i == 0 ? row : row.findViewById(R.id.title)));
        }
        // Dangerous first, system problems last.
        assertEquals(Arrays.asList(activity.getString(R.string.user_application, 4), "Spy", "Cam",
                activity.getString(R.string.usb_debugging_title), activity.getString(R.string.unknown_sources_title)), texts);

        // Both settings are turned off, and Solve on the last row takes out both settings' rows.
        ShadowSettings.setAdbEnabled(false);
        ShadowSettings.setInstallNonMarketApps(false);
        // Child 4 is the unknown-sources row: the header plus four rows.
        rows.getChildAt(4).findViewById(R.id.card_view).performClick();
        TestSupport.idle();
        Intent alert = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The request intent itself is passed back as the result data.
        shadowOf(activity).receiveResult(alert, AlertAppActivity.RESULT_CODE_SOLVE_PROBLEM, alert);
        TestSupport.idle();
        // The count includes the header, so 3 is the header, Spy and Cam: both system rows went
        // after solving just one, because both settings are off.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Cam", text(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.title)));
        // The found count drops from 4 to 2 as the two system problems go.
        assertEquals(activity.getString(R.string.found_risk_app, 2), text(activity.findViewById(R.id.tv_found_risk)));

        View skipAll = activity.findViewById(R.id.btn_skip_all);
        assertTrue(skipAll.isShown());
        skipAll.performClick();
        TestSupport.idle();
        // Skip all finishes the scan screen.
        assertTrue(activity.isFinishing());
        scan.pause().stop().destroy();
    }

    @Test
    public void trustMovesTheAppToTrustedAndUntrustMovesItBack() {
        openRiskList();
        // Notes is not listed, because it comes from Play and asks only for INTERNET.
        assertEquals(Arrays.asList("Spy", "Cam"), titles(R.id.rv_apps));
        assertEquals(Collections.emptyList(), titles(R.id.rv_trusted));

        AlertAppActivity alert = openAlert("Spy");
        assertEquals("Spy", text(alert.findViewById(R.id.tv_name_application)));
        RecyclerView permissions = alert.findViewById(R.id.rv_permissions);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < permissions.getChildCount(); i++) {
            rows.add(text(permissions.getChildAt(i).findViewById(R.id.tv_warning_title)));
        }
        // The warnings are shown as SMS, then camera, then not-in-Google-Play.
        assertEquals(Arrays.asList(alert.getString(R.string.read_your_sms), alert.getString(R.string.access_camera_title),
                alert.getString(R.string.app_not_in_gp_title)), rows);
        alert.findViewById(R.id.btn_trust).performClick();
        // Trust asks for confirmation first; the result only comes after tv_yes is clicked.
        confirmWarning();
        returnResult(alert, AlertAppActivity.RESULT_CODE_TRUST);

        assertEquals(Arrays.asList("Cam"), titles(R.id.rv_apps));
        assertEquals(Arrays.asList("Spy"), titles(R.id.rv_trusted));
        // A fresh service leaves Spy out of the menaces and reads it back into the white list.
        assertSetsOfNewService(problems("com.example.cam"), problems("com.example.spy"));

        // the tab strip's "Trusted" title turns the pager to the trusted page
        ((ViewGroup) activity.findViewById(R.id.navigation)).getChildAt(1).performClick();
        TestSupport.idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_risk)).getCurrentItem());
        // On the trusted page, clicking a row and confirming untrusts the app directly, without
        // opening AlertAppActivity.
        click(R.id.rv_trusted, "Spy");
        confirmWarning();
        assertEquals(Arrays.asList("Spy", "Cam"), titles(R.id.rv_apps));
        assertEquals(Collections.emptyList(), titles(R.id.rv_trusted));
        // After untrusting, the stored white list is empty again and both apps are menaces once
        // more.
        assertSetsOfNewService(problems("com.example.spy", "com.example.cam"), problems());
    }

    @Test
    public void solveRemovesTheSystemProblemOnceTheSettingIsOff() {
        ShadowSettings.setAdbEnabled(true);
        ShadowSettings.setInstallNonMarketApps(true);
        openRiskList();
        String usb = activity.getString(R.string.usb_debugging_title);
        String unknownSources = activity.getString(R.string.unknown_sources_title);
        assertEquals(Arrays.asList("Spy", "Cam", usb, unknownSources), titles(R.id.rv_apps));

        // Solve while the settings are still on leaves the problems listed.
        AlertAppActivity alert = openAlert(usb);
        // For a system problem, btn_uninstall is the Solve button.
        alert.findViewById(R.id.btn_uninstall).performClick();
        returnResult(alert, AlertAppActivity.RESULT_CODE_SOLVE_PROBLEM);
        // Both settings are still on, so solving removes nothing.
        assertEquals(Arrays.asList("Spy", "Cam", usb, unknownSources), titles(R.id.rv_apps));

        alert = openAlert(unknownSources);
        assertEquals(unknownSources, text(alert.findViewById(R.id.tv_warning_title)));
        assertEquals(alert.getString(R.string.unknown_sources_description), text(alert.findViewById(R.id.tv_warning_detail)));
        View solve = alert.findViewById(R.id.btn_uninstall);
        assertEquals(alert.getString(R.string.solve), text(solve));
        // both settings are off now: both rows go, and no other
        ShadowSettings.setAdbEnabled(false);
        ShadowSettings.setInstallNonMarketApps(false);
        solve.performClick();
        returnResult(alert, AlertAppActivity.RESULT_CODE_SOLVE_PROBLEM);
        assertEquals(Arrays.asList("Spy", "Cam"), titles(R.id.rv_apps));
        // The service's menace set drops both system problems as well as the list.
        assertFalse(service.getMenacesCacheSet().getSet().contains(new DebugUSBEnabledProblem()));
        assertFalse(service.getMenacesCacheSet().getSet().contains(new UnknownAppEnabledProblem()));
    }

    private void openRiskList() {
        service = TestSupport.monitorService();
        controller = Robolectric.buildActivity(RiskListActivity.class).setup();
        activity = controller.get();
        TestSupport.idle();
    }

    /** Clicks the row, then starts AlertAppActivity with the intent the list asked for. */
    private AlertAppActivity openAlert(String title) {
        click(R.id.rv_apps, title);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AlertAppActivity.class.getName(), started.intent.getComponent().getClassName());
        alertIntent = started.intent;
        // The list is paused and stopped as it would be under the alert; returnResult brings it
        // back.
        controller.pause().stop();
        alertController = Robolectric.buildActivity(AlertAppActivity.class, alertIntent).setup();
        TestSupport.idle();
        return alertController.get();
    }

    /** Hands AlertAppActivity's result back to the list, as Android would, and brings the list back. */
    private void returnResult(AlertAppActivity alert, int expectedCode) {
        // The alert must have finished itself with the expected result code before its result is
        // delivered.
        assertTrue(alert.isFinishing());
        assertEquals(expectedCode, shadowOf(alert).getResultCode());
        alertController.pause().stop().destroy();
        // The alert's own result intent is what reaches the list, together with the original
        // request intent.
        shadowOf(activity).receiveResult(alertIntent, expectedCode, shadowOf(alert).getResultIntent());
        // Restarting and resuming the list lets it update its pages after the result, as in a real
        // return.
        controller.restart().resume();
        TestSupport.idle();
    }

    private static void confirmWarning() {
        TestSupport.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // tv_yes is the confirm choice of the warning dialog.
        dialog.findViewById(R.id.tv_yes).performClick();
        TestSupport.idle();
    }

    private void click(int listId, String title) {
        // The +1 skips the header at child 0; a title that is missing gives indexOf −1, so row 0,
        // and the assertion fails with the title as its message.
        int row = titles(listId).indexOf(title) + 1;
        assertTrue(title, row > 0);
        ((RecyclerView) activity.findViewById(listId)).getChildAt(row).findViewById(R.id.card_view).performClick();
        TestSupport.idle();
    }

    /** The titles of the rows a page shows, after its header; none while the list is hidden. */
    private List<String> titles(int listId) {
        RecyclerView list = activity.findViewById(listId);
        List<String> titles = new ArrayList<>();
        // Counting starts at 1 to skip the header, and stops at once while the list is not
        // VISIBLE, so a hidden page gives an empty list.
        for (int i = 1; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i).findViewById(R.id.title)));
        }
        return titles;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static Set<IProblem> problems(String... packageNames) {
        Set<IProblem> problems = new HashSet<>();
        for (String packageName : packageNames) {
            // Only the package name matters for equality, so nulls and false are enough to match
            // the service's entries.
            problems.add(new AppProblem(packageName, null, null, false));
        }
        return problems;
    }

    /** A new service reads the white list back from its file and leaves trusted apps out of the menaces. */
    private static void assertSetsOfNewService(Set<IProblem> menaces, Set<IProblem> trusted) {
        ServiceController<MonitorShieldService> controller = Robolectric.buildService(MonitorShieldService.class).create();
        // Both sets are copied into HashSets so the comparison does not depend on the service's
        // set type or order.
        assertEquals(menaces, new HashSet<>(controller.get().getMenacesCacheSet().getSet()));
        assertEquals(trusted, new HashSet<>(controller.get().getUserWhiteList().getSet()));
        controller.destroy();
    }
}
