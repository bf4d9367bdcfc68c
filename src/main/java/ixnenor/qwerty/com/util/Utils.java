/*
 * Groups stateless static helpers over platform services: network state, app icon and label lookup
 * with fallbacks, a string-array resource as a set, screen height, two system setting flags, and
 * the usage-access app-op with a shortcut to its settings screen. Each one reads only from the
 * Context it is given.
 */
package ixnenor.qwerty.com.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.provider.Settings;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class Utils {

    public static boolean hasInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline. A network that exists but is not
        // yet connected also returns false.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The system's default app icon when the package is not installed.
     */
    public static Drawable getIconFromPackage(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // A package that is not installed raises NameNotFoundException, which falls through to
            // the default icon.
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return pm.getDefaultActivityIcon();
        }
    }

    /**
     * Callers compare the answer with "Unkown app" to tell that the package is gone.
     */
    public static String getAppNameFromPackage(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Flags 0 are enough because only the basic ApplicationInfo is needed for the label.
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "Unkown app";
        }
    }

    public static Set<String> getHashSetFromRes(Context context, int arrayRes) {
        // Duplicate entries in the array collapse to one, and the array's order is not kept.
        return new HashSet<>(Arrays.asList(context.getResources().getStringArray(arrayRes)));
    }

    public static int getDisplayHeight(Context context) {
        // The value is in pixels, not dp.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean checkIfUnknownAppIsEnabled(Context context) {
        // A missing setting reads as the default 0, so it is reported as disabled.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1;
    }

    public static boolean checkIfUSBDebugIsEnabled(Context context) {
        // As above, a missing ADB setting reads as 0 and is reported as off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }

    public static boolean isUsageAccessEnabled(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts, so
        // MODE_DEFAULT reads as not granted, and the tests expect the permission dialog in that
        // case.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static void openUsageAccessSetings(Context context) {
        // This only opens the settings list. isUsageAccessEnabled must be asked again once the
        // user comes back.
        context.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }
}
