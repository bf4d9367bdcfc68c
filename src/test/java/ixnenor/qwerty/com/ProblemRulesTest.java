/*
 * Tests the rules that the problem model and MonitorShieldService follow. It covers which
 * installed apps the service flags when it is created, the weight at which an AppProblem counts as
 * dangerous, how equals and hashCode treat app and system problems, and how the trust and menace
 * sets follow an uninstall. install() builds a PackageInfo by hand, registers it with the shadow
 * package manager and sets its installer, so every input of a rule is explicit. setUp only calls
 * TestSupport.reset before each test.
 */
package ixnenor.qwerty.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import ixnenor.qwerty.com.phoneinfo.model.AppProblem;
import ixnenor.qwerty.com.phoneinfo.model.DebugUSBEnabledProblem;
import ixnenor.qwerty.com.phoneinfo.model.PermissionData;
import ixnenor.qwerty.com.phoneinfo.model.UnknownAppEnabledProblem;
import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;
import ixnenor.qwerty.com.service.MonitorShieldService;
import ixnenor.qwerty.com.util.event.TrustAppEvent;

/** The rules the scan and the lists rest on: which app is a problem, which is dangerous, which are equal. */
@RunWith(RobolectricTestRunner.class)
public class ProblemRulesTest {
    /**
     * Installer name that marks an app as coming from Google Play.
     */
    private static final String PLAY = "com.android.vending";

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void theServiceFlagsUserAppsWithPermissionsAdsOrNotFromPlay() {
        // Expected to be flagged: cam for its CAMERA permission, ads for its ad activity and
        // sideloaded for having no installer. notes is from Play with only INTERNET, so it is not
        // flagged. The system app and com.android.tool are not flagged either, even though both
        // ask for CAMERA.
        install("com.example.cam", PLAY, 0, null, "android.permission.CAMERA");
        install("com.example.ads", PLAY, 0, "com.google.android.gms.ads.AdActivity");
        install("com.example.sideloaded", null, 0, null);
        install("com.example.notes", PLAY, 0, null, "android.permission.INTERNET");
        install("com.example.system", null, ApplicationInfo.FLAG_SYSTEM, null, "android.permission.CAMERA");
        install("com.android.tool", null, 0, null, "android.permission.CAMERA");
        // This app itself is installed too, not from Google Play.
        ServiceController<MonitorShieldService> controller = Robolectric.buildService(MonitorShieldService.class).create();
        Set<String> packages = new HashSet<>();
        for (IProblem problem : controller.get().getMenacesCacheSet().getSet()) {
            packages.add(problem.getPackageName());
        }
        controller.destroy();
        // The app's own package is absent from the expected set, so the service skips itself even
        // though it is not from Play.
        assertEquals(new HashSet<>(Arrays.asList("com.example.cam", "com.example.ads", "com.example.sideloaded")), packages);
        // Only the ad activity is recorded as activity data for this app.
        assertEquals(1, AppProblem.fromPackage(TestSupport.app(), "com.example.ads").getActivityData().size());
    }

    @Test
    public void dangerousFromAWeightOfFive() {
        // READ_SMS weighs 3, CALL_PHONE 2, READ_PHONE_STATE 1; ads and not from Google Play weigh nothing.
        String ad = "com.facebook.ads.AudienceNetworkActivity";
        // READ_SMS 3 + CALL_PHONE 2 = 5 reaches the dangerous threshold.
        install("com.example.five", null, 0, ad, "android.permission.READ_SMS", "android.permission.CALL_PHONE");
        // READ_SMS 3 + READ_PHONE_STATE 1 = 4 stays below it, despite the ad activity and the
        // missing installer.
        install("com.example.four", null, 0, ad, "android.permission.READ_SMS", "android.permission.READ_PHONE_STATE");
        assertTrue(AppProblem.fromPackage(TestSupport.app(), "com.example.five").isDangerous());
        assertFalse(AppProblem.fromPackage(TestSupport.app(), "com.example.four").isDangerous());
        assertFalse(new DebugUSBEnabledProblem().isDangerous());
    }

    @Test
    public void equalityAndUninstalledApps() {
        // This instance has permissions and true as its last argument, yet it equals one built
        // with nulls and false, so equality and hashCode depend on the package name alone.
        AppProblem a = new AppProblem("com.example.a",
                Collections.singletonList(new PermissionData("android.permission.CAMERA", 2)), null, true);
        assertEquals(a, problem("com.example.a"));
        assertEquals(a.hashCode(), problem("com.example.a").hashCode());
        assertNotEquals(a, problem("com.example.b"));
        // Each system problem equals another of its own type and differs from the other type.
        assertEquals(new DebugUSBEnabledProblem(), new DebugUSBEnabledProblem());
        assertEquals(new DebugUSBEnabledProblem().hashCode(), new DebugUSBEnabledProblem().hashCode());
        assertNotEquals(new DebugUSBEnabledProblem(), new UnknownAppEnabledProblem());

        // An app that is uninstalled leaves both sets.
        install("com.example.trusted", null, 0, null);
        install("com.example.risky", null, 0, null);
        ServiceController<MonitorShieldService> controller = Robolectric.buildService(MonitorShieldService.class).create();
        MonitorShieldService service = controller.get();
        // The white list is checked right after the post, so the service handles TrustAppEvent
        // without any idling.
        EventBus.getDefault().post(new TrustAppEvent(problem("com.example.trusted")));
        assertEquals(Collections.singleton(problem("com.example.trusted")), service.getUserWhiteList().getSet());
        shadowOf(TestSupport.app().getPackageManager()).deletePackage("com.example.trusted");
        shadowOf(TestSupport.app().getPackageManager()).deletePackage("com.example.risky");
        // Both sets drop the deleted packages with no idling between the deletions and the checks.
        assertTrue(service.getUserWhiteList().getSet().isEmpty());
        assertFalse(service.getMenacesCacheSet().getSet().contains(problem("com.example.risky")));
        controller.destroy();
    }

    private static AppProblem problem(String packageName) {
        // The nulls and false do not matter, because only the package name takes part in equality.
        return new AppProblem(packageName, null, null, false);
    }

    /** Installs an app with its installer, flags, one activity (or null) and permissions. */
    private static void install(String packageName, String installer, int flags, String activity, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        // No permissions gives null rather than an empty array.
        info.requestedPermissions = permissions.length > 0 ? permissions : null;
        if (activity != null) {
            ActivityInfo activityInfo = new ActivityInfo();
            activityInfo.name = activity;
            activityInfo.packageName = packageName;
            // The activity shares the app's ApplicationInfo, flags included.
            activityInfo.applicationInfo = info.applicationInfo;
            info.activities = new ActivityInfo[]{activityInfo};
        }
        shadowOf(TestSupport.app().getPackageManager()).installPackage(info);
        // A null installer leaves the app with no store, which counts as not from Google Play.
        TestSupport.app().getPackageManager().setInstallerPackageName(packageName, installer);
    }
}
