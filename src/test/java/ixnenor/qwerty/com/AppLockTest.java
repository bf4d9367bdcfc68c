/*
 * Robolectric tests for the app lock. They cover creating a pattern from the main screen, then
 * unlocking or reaching forgot-password, and the permission prompts shown first. They also check
 * that taps are ignored while the monitor service is unbound, the pattern reset through the
 * security question, refused inputs, and covering a locked app brought to the front. Each test
 * starts from TestSupport.reset and checks the App_Lock_Settings preferences the screens write.
 * Patterns are drawn with real touch events, and started activities are taken one by one with
 * nextStarted, so the order of those calls matters.
 */
package ixnenor.qwerty.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.takwolf.android.lock9.Lock9View;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import ixnenor.qwerty.com.service.MonitorShieldService;
import ixnenor.qwerty.com.ui.activtiy.MainActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.AppLockCreatePasswordActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.AppLockForgotPasswordActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.AppLockHomeActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.AppLockScreenActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.RiskListActivity;
import ixnenor.qwerty.com.ui.dialog.DialogAndroidDetected;
import ixnenor.qwerty.com.ui.dialog.DialogPermissionOne;

/** App lock: create the pattern from Home, unlock, forgot password, and locking apps. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    /**
     * Same file name and mode as the app's own code, so the values the screens write can be read
     * here.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        TestSupport.reset();
        prefs = TestSupport.app().getSharedPreferences("App_Lock_Settings", Context.MODE_PRIVATE);
    }

    @Test
    public void createFromHomeThenUnlockOrOfferForgotPassword() {
        // Both permissions are granted so the app lock tap goes straight on;
        // overlayThenUsageAccessAreAskedForFirst covers the other case.
        grantOverlayAndUsageAccess();
        TestSupport.monitorService();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.idle();
        main.get().findViewById(R.id.btn_app_lock).performClick();
        // The intent taken here is reused to build the create screen, since Robolectric does not
        // start activities on its own.
        Intent create = nextStarted(AppLockCreatePasswordActivity.class);
        main.pause().stop().destroy();

        ActivityController<AppLockCreatePasswordActivity> controller =
                Robolectric.buildActivity(AppLockCreatePasswordActivity.class, create).setup();
        Activity activity = controller.get();
        // Nodes 1, 2, 3, 6 become the string "1236", which is what ends up under the password key.
        draw(activity, R.id.lock_view, 1, 2, 3, 6);
        draw(activity, R.id.lock_view_again, 1, 2, 3, 6);
        // Both drawings matched, so the question step is now visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.la_question).getVisibility());
        Spinner spinner = activity.findViewById(R.id.spinner_question);
        spinner.setSelection(1);
        ((EditText) activity.findViewById(R.id.edt_answer)).setText("Rex");
        activity.findViewById(R.id.done).performClick();
        assertEquals("1236", prefs.getString("password", null));
        // The stored question is the spinner item's text, that is, entry 1 of question_arrays.
        assertEquals(activity.getResources().getStringArray(R.array.question_arrays)[1], prefs.getString("question", null));
        assertEquals("Rex", prefs.getString("answer", null));
        // nextStarted takes the intent out of the queue, so later calls see only what comes after
        // it.
        nextStarted(AppLockHomeActivity.class);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();

        ActivityController<AppLockScreenActivity> lock = Robolectric.buildActivity(AppLockScreenActivity.class).setup();
        // Drawing the stored 1236 opens the app list and closes the lock screen.
        draw(lock.get(), R.id.lock_view_disvibrate, 1, 2, 3, 6);
        nextStarted(AppLockHomeActivity.class);
        assertTrue(lock.get().isFinishing());
        lock.pause().stop().destroy();

        lock = Robolectric.buildActivity(AppLockScreenActivity.class).setup();
        // A different pattern keeps the screen open and offers forgot-password as the snackbar
        // action.
        draw(lock.get(), R.id.lock_view_disvibrate, 1, 5, 9);
        assertFalse(lock.get().isFinishing());
        assertEquals(lock.get().getString(R.string.patterns_do_not_match), snackbarText(lock.get(), R.id.snackbar_text));
        assertEquals(lock.get().getString(R.string.forgot_password), snackbarText(lock.get(), R.id.snackbar_action));
        // Snackbar views are attached under the decor view, not the content view, so they are
        // looked up there.
        decor(lock.get()).findViewById(R.id.snackbar_action).performClick();
        nextStarted(AppLockForgotPasswordActivity.class);
        lock.pause().stop().destroy();
    }

    @Test
    public void overlayThenUsageAccessAreAskedForFirst() {
        // With the overlay permission off, the first tap must show the detection dialog titled
        // with the Android release, and yes opens the overlay settings.
        ShadowSettings.setCanDrawOverlays(false);
        TestSupport.monitorService();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.idle();
        main.get().findViewById(R.id.btn_app_lock).performClick();
        TestSupport.idle();
        Dialog detected = ShadowDialog.getLatestDialog();
        assertTrue(detected instanceof DialogAndroidDetected && detected.isShowing());
        assertEquals(main.get().getString(R.string.android_detected, Build.VERSION.RELEASE),
                ((TextView) detected.findViewById(R.id.tv_title_dialog)).getText().toString());
        detected.findViewById(R.id.tv_yes).performClick();
        TestSupport.idle();
        Intent settings = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertFalse(detected.isShowing());

        ShadowSettings.setCanDrawOverlays(true);
        // MODE_DEFAULT is not MODE_ALLOWED, so Utils.isUsageAccessEnabled reports false and the
        // permission dialog appears instead of any screen.
        shadowOf((AppOpsManager) TestSupport.app().getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), TestSupport.app().getPackageName(),
                AppOpsManager.MODE_DEFAULT);
        main.get().findViewById(R.id.btn_app_lock).performClick();
        TestSupport.idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogPermissionOne);
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        main.pause().stop().destroy();
    }

    @Test
    public void appLockTapIsDroppedUntilTheServiceConnects() {
        grantOverlayAndUsageAccess();
        // the service never connects here
        shadowOf(TestSupport.app()).declareComponentUnbindable(new ComponentName(TestSupport.app(), MonitorShieldService.class));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.idle();
        main.get().findViewById(R.id.btn_app_lock).performClick();
        TestSupport.idle();
        // The tap is dropped: nothing is started and no error is raised.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        // the other buttons still work
        main.get().findViewById(R.id.btn_risk_apps).performClick();
        nextStarted(RiskListActivity.class);
        main.pause().stop().destroy();
    }

    @Test
    public void forgotPasswordStoresNewPatternAfterRightAnswer() {
        // Question index 2 with answer Paris, matching what answer() enters below.
        storeLock("1236", 2, "Paris");
        ActivityController<AppLockForgotPasswordActivity> controller =
                Robolectric.buildActivity(AppLockForgotPasswordActivity.class).setup();
        Activity activity = controller.get();
        // A correct answer hides the question and moves on to the pattern step.
        answer(activity, 2, "Paris");
        assertEquals(View.GONE, activity.findViewById(R.id.la_question).getVisibility());
        draw(activity, R.id.lock_view, 7, 4, 1, 2);
        draw(activity, R.id.lock_view_again, 7, 4, 1, 2);
        // Matching 7, 4, 1, 2 on both grids stores "7412" and finishes at once, without the
        // question step that creation needs.
        assertEquals("7412", prefs.getString("password", null));
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void wrongAnswersAndDifferentPatternsAreRefused() {
        storeLock("1236", 2, "Paris");
        ActivityController<AppLockForgotPasswordActivity> forgot =
                Robolectric.buildActivity(AppLockForgotPasswordActivity.class).setup();
        Activity activity = forgot.get();
        // An empty answer and a wrong answer give different messages in the same tv_empty view,
        // and the pattern step stays hidden.
        answer(activity, 2, "");
        assertEquals(activity.getString(R.string.answer_is_not_empty), text(activity, R.id.tv_empty));
        answer(activity, 2, "London");
        assertEquals(activity.getString(R.string.do_not_match), text(activity, R.id.tv_empty));
        assertEquals(View.GONE, activity.findViewById(R.id.la_password).getVisibility());
        answer(activity, 2, "Paris");
        draw(activity, R.id.lock_view, 7, 4, 1);
        // Drawings of different length (741 against 7412) are refused and the old password stays.
        draw(activity, R.id.lock_view_again, 7, 4, 1, 2);
        assertEquals(activity.getString(R.string.patterns_do_not_match), snackbarText(activity, R.id.snackbar_text));
        assertEquals("1236", prefs.getString("password", null));
        assertFalse(activity.isFinishing());
        forgot.pause().stop().destroy();

        // commit writes synchronously, so the clear is done before the create screen reads.
        prefs.edit().clear().commit();
        ActivityController<AppLockCreatePasswordActivity> create =
                Robolectric.buildActivity(AppLockCreatePasswordActivity.class).setup();
        activity = create.get();
        draw(activity, R.id.lock_view, 3, 5, 7);
        // 357 against 358 differ only in the last node, and that is still refused.
        draw(activity, R.id.lock_view_again, 3, 5, 8);
        assertEquals(activity.getString(R.string.patterns_do_not_match), snackbarText(activity, R.id.snackbar_text));
        assertEquals(View.GONE, activity.findViewById(R.id.la_question).getVisibility());
        // Redrawing only the second grid is enough, because the first drawing is kept.
        draw(activity, R.id.lock_view_again, 3, 5, 7);
        // Question 0 with an empty answer is refused, so nothing is stored and no screen is
        // started.
        answer(activity, 0, "");
        assertEquals(activity.getString(R.string.answer_is_not_empty), text(activity, R.id.tv_empty));
        assertNull(prefs.getString("password", null));
        assertNull(shadowOf(TestSupport.app()).getNextStartedActivity());
        create.pause().stop().destroy();
    }

    @Test
    public void lockedAppBroughtToFrontIsCovered() {
        TestSupport.installApp("com.example.notes", "Notes");
        TestSupport.installApp("com.example.bank", "Bank");
        MonitorShieldService service = TestSupport.monitorService();
        // Starts the task that lists installed apps and posts the sticky list event the home
        // screen receives when it starts.
        service.startLockAppTask();
        ActivityController<AppLockHomeActivity> controller = Robolectric.buildActivity(AppLockHomeActivity.class).setup();
        TestSupport.idle();
        RecyclerView list = controller.get().findViewById(R.id.rv_app_lock);
        // Exactly the two installed test apps are listed, and both start unlocked.
        assertEquals(2, list.getChildCount());
        View bankRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertFalse(((android.widget.CompoundButton) row.findViewById(R.id.switch_lock)).isChecked());
            if ("Bank".equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                bankRow = row;
            }
        }
        // performClick toggles the switch, which calls lock through the binding and writes the
        // set.
        bankRow.findViewById(R.id.switch_lock).performClick();
        assertEquals(Collections.singleton("com.example.bank"), prefs.getStringSet("locked_apps", null));
        controller.pause().stop().destroy();

        UsageStatsManager usage = (UsageStatsManager) TestSupport.app().getSystemService(Context.USAGE_STATS_SERVICE);
        // The service reads the events of the last seconds up to now, now excluded: each event is
        // stamped a little before now.
        shadowOf(usage).addEvent("com.example.notes", System.currentTimeMillis() - 100, UsageEvents.Event.MOVE_TO_FOREGROUND);
        // Notes is not in the locked set, so idling lets the service look and start nothing.
        TestSupport.idleFor(2000);
        assertNull(shadowOf(TestSupport.app()).getNextStartedActivity());
        shadowOf(usage).addEvent("com.example.bank", System.currentTimeMillis() - 100, UsageEvents.Event.MOVE_TO_FOREGROUND);
        TestSupport.idleFor(2000);
        Intent started = nextStarted(AppLockScreenActivity.class);
        // The lock screen is started from the service, outside any activity task, so the intent
        // must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /**
     * commit makes the values present before the screen under test is built.
     */
    private void storeLock(String password, int question, String answer) {
        prefs.edit().putString("password", password)
                .putString("question", TestSupport.app().getResources().getStringArray(R.array.question_arrays)[question])
                .putString("answer", answer).commit();
    }

    private static void answer(Activity activity, int question, String answer) {
        ((Spinner) activity.findViewById(R.id.spinner_question)).setSelection(question);
        ((EditText) activity.findViewById(R.id.edt_answer)).setText(answer);
        activity.findViewById(R.id.done).performClick();
        TestSupport.idle();
    }

    /** Draws across the given nodes (1 to 9, row by row) of the 3x3 grid, as a finger would. */
    private static void draw(Activity activity, int viewId, int... nodes) {
        // Idling first lets layout run, so the view has a size for the coordinates below.
        TestSupport.idle();
        Lock9View view = activity.findViewById(viewId);
        assertTrue(view.isShown() && view.getWidth() > 0);
        long time = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < nodes.length; i++) {
            // Worked example: node 6 on a 300 by 300 grid gives column (5 % 3) = 2, so x = 2.5 *
            // 100 = 250, and row 5 / 3 = 1, so y = 1.5 * 100 = 150, the centre of the right middle
            // cell.
            x = ((nodes[i] - 1) % 3 + 0.5f) * view.getWidth() / 3f;
            y = ((nodes[i] - 1) / 3 + 0.5f) * view.getHeight() / 3f;
            touch(view, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
        }
        // UP at the last node's point ends the gesture.
        touch(view, time, MotionEvent.ACTION_UP, x, y);
        TestSupport.idle();
    }

    private static void touch(View view, long downTime, int action, float x, float y) {
        // Every event shares the gesture's downTime, so together they form one gesture; metaState
        // is 0.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void grantOverlayAndUsageAccess() {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((AppOpsManager) TestSupport.app().getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), TestSupport.app().getPackageName(),
                AppOpsManager.MODE_ALLOWED);
    }

    private static Intent nextStarted(Class<? extends Activity> expected) {
        // This fails with an exception if nothing was started, and with an assertion error if
        // another screen was started.
        Intent intent = shadowOf(TestSupport.app()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String snackbarText(Activity activity, int id) {
        TextView view = decor(activity).findViewById(id);
        // Fails unless the snackbar is on screen, so it also checks that the message was actually
        // shown.
        assertTrue(view.isShown());
        return view.getText().toString();
    }
}
