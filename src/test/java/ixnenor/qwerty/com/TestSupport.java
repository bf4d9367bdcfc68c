/*
 * Static helpers that fake the device side of Android for Robolectric tests. Tests call reset()
 * first, then bindable() or monitorService() before building an activity so its bindService calls
 * are answered. They then use idle() or idleFor() to run the work queued on the main looper.
 */
package ixnenor.qwerty.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import ixnenor.qwerty.com.service.MonitorShieldService;

/** Does Android's part for the tests: the device's memory figures, installed apps and bound services. */
public final class TestSupport {
    /**
     * Holder of static methods only.
     */
    private TestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Gives each test a new default EventBus (the old one keeps sticky events, and its main-thread
     * poster stays stuck when a test ends with its message still queued) and gives the device 4 GB
     * of RAM (1 GB free) and 4 GB of internal storage (1 GB free). ButterKnife's click debounce, a
     * static flag that a posted runnable clears, is cleared too.
     */
    public static void reset() {
        // EventBus.getDefault() builds a new instance lazily when this field is null.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // The shift is on a long: 4 << 30 in int arithmetic overflows to 0, while 4L << 30 is
        // 4,294,967,296 bytes.
        memoryInfo.totalMem = 4L << 30;
        memoryInfo.availMem = 1L << 30;
        // Counts are in ShadowStatFs's 4096-byte blocks: 1 << 20 blocks make 4 GB in total, and 1
        // << 18 blocks make 1 GB, both free and available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 18, 1 << 18);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
    }

    /** Installs a user app with the given requested permissions. */
    public static PackageInfo installApp(String packageName, String label, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The label goes into nonLocalizedLabel as well, because loadLabel returns that field when
        // it is set.
        info.applicationInfo.name = label;
        info.applicationInfo.nonLocalizedLabel = label;
        // No varargs means null, as the package manager reports for a package that requests no
        // permissions.
        info.requestedPermissions = permissions.length > 0 ? permissions : null;
        shadowOf(app().getPackageManager()).installPackage(info);
        return info;
    }

    /** Creates the service as Android would and answers bindService calls for it with its binder. */
    public static <T extends Service> T bindable(Class<T> serviceClass) {
        // create() runs onCreate before onBind, and the binder handed out is the one from onBind
        // for this same intent.
        T service = Robolectric.buildService(serviceClass).create().get();
        Intent intent = new Intent(app(), serviceClass);
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app(), serviceClass), service.onBind(intent));
        return service;
    }

    public static MonitorShieldService monitorService() {
        return bindable(MonitorShieldService.class);
    }

    public static void idle() {
        // Runs only tasks already due, without moving the looper clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        // Advances the looper clock by millis, running delayed tasks as they fall due; the tests
        // use it to get past time-gated UI.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
