/*
 * Static helpers for the app screens: an install check, a second app listing that sizes each app
 * by its APK file, in-place sorts for problem and app lists, dp and pixel conversion from the
 * display metrics, and byte counts formatted with binary units. Every sort uses Collections.sort,
 * which is stable, so entries that compare equal keep their earlier order.
 */
package ixnenor.qwerty.com.phoneinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ixnenor.qwerty.com.phoneinfo.model.AppInfo;
import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;

public class InfoHelper{

    /**
     * Any lookup that finds the package counts as installed; only NameNotFoundException yields
     * false.
     */
    public static boolean appInstalled(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Unlike GetPackagesCacheTask.getListAppInfos, this keeps packages with a null version and
     * sets size to the APK file length instead of querying storage stats.
     */
    public static List<AppInfo> getListApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packs = pm.getInstalledPackages(0);
        List<AppInfo> appInfos = new ArrayList<>();
        for (int i = 0; i < packs.size(); i++) {
            PackageInfo p = packs.get(i);
            if (InfoHelper.isSystemPackage(p) || p.packageName.equals(context.getPackageName()) || p.packageName.startsWith("com.android"))
                continue;
            Long size;
            // File.length gives 0 for a missing file; a null sourceDir makes the File constructor
            // throw, which is caught and also gives 0.
            try {
                size = new File(p.applicationInfo.sourceDir).length();
            } catch (Exception e) {
                size = 0L;
            }
            appInfos.add(new AppInfo(p.applicationInfo.loadLabel(context.getPackageManager()).toString(),
                    p.packageName, p.versionName,
                    p.versionCode, p.applicationInfo.loadIcon(context.getPackageManager()), size,
                    p.firstInstallTime, false));
        }
        return appInfos;
    }

    public static void sortSystemAppsForRisks(List<IProblem> systemProblem) {
        Collections.sort(systemProblem, new Comparator<IProblem>() {
            @Override
            public int compare(IProblem problem, IProblem problem1) {
                // dangerous problems come first
                int f = problem.isDangerous() ? 1 : 0;
                int s = problem1.isDangerous() ? 1 : 0;
                // Dangerous maps to 1, so s - f is -1 when only the first is dangerous, putting it
                // ahead; two dangerous or two safe problems give 0 and keep their order.
                return s - f;
            }
        });
    }

    public static void sortSystemApps(List<IProblem> systemProblem) {
        Collections.sort(systemProblem, new Comparator<IProblem>() {
            @Override
            public int compare(IProblem problem, IProblem problem1) {
                return problem.getType().compareTo(problem1.getType());
            }
        });
    }

    public static void sortSize(List<AppInfo> apps) {
        Collections.sort(apps, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo appInfo, AppInfo appInfo1) {
                // Reversed arguments give largest first, e.g. sizes 5 and 9 put 9 ahead; when
                // either size is null the pair compares as equal.
                if (appInfo1.getSize() != null && appInfo.getSize() != null) {
                    return appInfo1.getSize().compareTo(appInfo.getSize());
                }
                return 0;
            }
        });
    }

    public static void sortName(List<AppInfo> apps) {
        Collections.sort(apps, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo appInfo, AppInfo appInfo1) {
                if (appInfo1.getAppName() != null && appInfo.getAppName() != null) {
                    // Ascending String order, which is case-sensitive: "Zoo" sorts before "apple"
                    // because uppercase letters come first.
                    return appInfo.getAppName().compareTo(appInfo1.getAppName());
                }
                return 0;
            }
        });
    }

    public static void sortData(List<AppInfo> apps) {
        Collections.sort(apps, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo appInfo, AppInfo appInfo1) {
                // Newest install first, since the later time is compared against the earlier.
                return appInfo1.getDateInstalled().compareTo(appInfo.getDateInstalled());
            }
        });
    }

    public static boolean isSystemPackage(PackageInfo p) {
        return (p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * applyDimension multiplies by the display density, so 10 dp at density 2.0 gives 20 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return px;
    }

    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the scale to the 160 dpi baseline: at 320 dpi, 20 px gives 10 dp.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    /**
     * Steps by powers of 1024 and shows point decimals, with space between number and unit: 1536,
     * 1, " " gives "1.5 KB". Below 1024 bytes the count is printed whole with no decimals, and
     * anything past 1024 GB stays in GB. String.format uses the default locale, so the decimal
     * separator may be a comma.
     */
    public static String formatMemSize(long size, int point, String space) {
        if (1024 > size)
            return size + space + "B";
        else if (1024 * 1024 > size)
            return String.format("%." + point + "f", size / 1024.f) + space + "KB";
        else if (1024L * 1024L * 1024L > size)
            return String.format("%." + point + "f", size / (1024.f * 1024.f)) + space + "MB";
        else
            return String.format("%." + point + "f", size / (1024.f * 1024.f * 1024.f)) + space + "GB";
    }
}
