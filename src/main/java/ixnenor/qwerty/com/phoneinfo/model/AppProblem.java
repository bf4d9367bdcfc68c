/*
 * Builds and scores the per-app findings of the scan. fromPackage reads a package's requested
 * permissions and activities, keeps the permissions found in PERMISSION_WEIGHTS and the activities
 * of known ad SDKs, and checks the installer. An app with none of these problems gives null.
 * isDangerous sums the kept weights. Identity rests on the package name alone, and ProblemSet and
 * the white list rely on that.
 */
package ixnenor.qwerty.com.phoneinfo.model;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;

/**
 * An installed app that requests risky permissions, shows ads of a known ad SDK, or was not
 * installed through Google Play. Two AppProblems of one package are equal.
 */
public class AppProblem implements IProblem {
    /**
     * The permissions PermissionViewHolder knows, with their weights.
     */
    private static final Map<String, Integer> PERMISSION_WEIGHTS = new LinkedHashMap<>();
    static {
        // Weights run from 1 to 3. fromPackage ignores any permission missing from this map, so
        // adding one here makes it both listed and scored.
        PERMISSION_WEIGHTS.put("android.permission.READ_PHONE_STATE", 1);
        PERMISSION_WEIGHTS.put("android.permission.ACCESS_FINE_LOCATION", 2);
        PERMISSION_WEIGHTS.put("android.permission.READ_SMS", 3);
        PERMISSION_WEIGHTS.put("android.permission.WRITE_SMS", 3);
        PERMISSION_WEIGHTS.put("android.permission.SEND_SMS", 3);
        PERMISSION_WEIGHTS.put("com.android.browser.permission.READ_HISTORY_BOOKMARKS", 1);
        PERMISSION_WEIGHTS.put("com.android.browser.permission.WRITE_HISTORY_BOOKMARKS", 1);
        PERMISSION_WEIGHTS.put("android.permission.CALL_PHONE", 2);
        PERMISSION_WEIGHTS.put("android.permission.PROCESS_OUTGOING_CALLS", 2);
        PERMISSION_WEIGHTS.put("android.permission.RECORD_AUDIO", 3);
        PERMISSION_WEIGHTS.put("android.permission.CAMERA", 2);
    }

    /**
     * Activities whose class name starts with one of these belong to an ad SDK.
     */
    private static final String[] AD_ACTIVITY_PREFIXES = {
            "com.google.android.gms.ads.", "com.facebook.ads.", "com.unity3d.ads.",
            "com.applovin.", "com.mopub."};

    /**
     * An app is dangerous when the weights of its permissions add up to this or more.
     */
    private static final int DANGEROUS_WEIGHT = 5;

    /**
     * The installer package name that fromPackage counts as Google Play.
     */
    private static final String GOOGLE_PLAY = "com.android.vending";

    private String packageName;
    private List<PermissionData> permissionData;
    private List<String> activityData;
    private boolean installedThroughGooglePlay;

    public AppProblem(String packageName, List<PermissionData> permissionData, List<String> activityData,
                      boolean installedThroughGooglePlay) {
        this.packageName = packageName;
        this.permissionData = permissionData;
        this.activityData = activityData;
        this.installedThroughGooglePlay = installedThroughGooglePlay;
    }

    /**
     * Checks an installed package. Returns null when it is not installed or has no problem.
     */
    public static AppProblem fromPackage(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info;
        try {
            // Both flags are needed, because without them requestedPermissions and activities come
            // back null.
            info = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS | PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        List<PermissionData> permissions = new ArrayList<>();
        // This is null when the app requests no permissions, which leaves the list empty.
        if (info.requestedPermissions != null) {
            for (String permission : info.requestedPermissions) {
                Integer weight = PERMISSION_WEIGHTS.get(permission);
                if (weight != null) {
                    permissions.add(new PermissionData(permission, weight));
                }
            }
        }
        List<String> activities = new ArrayList<>();
        if (info.activities != null) {
            for (ActivityInfo activity : info.activities) {
                for (String prefix : AD_ACTIVITY_PREFIXES) {
                    // The break stops at the first matching prefix, so each activity is listed
                    // once.
                    if (activity.name.startsWith(prefix)) {
                        activities.add(activity.name);
                        break;
                    }
                }
            }
        }
        // getInstallerPackageName can give null, for example for a sideloaded app. equals on the
        // constant then gives false, so the app counts as not from Google Play.
        boolean fromGooglePlay = GOOGLE_PLAY.equals(pm.getInstallerPackageName(packageName));
        // Example: a Play-installed app that requests only CAMERA still gives an AppProblem with
        // weight 2. Only an app with no listed permission, no ad activity and Play as its
        // installer gives null.
        if (permissions.isEmpty() && activities.isEmpty() && fromGooglePlay) {
            return null;
        }
        return new AppProblem(packageName, permissions, activities, fromGooglePlay);
    }

    public List<PermissionData> getPermissionData() {
        return permissionData;
    }

    public List<String> getActivityData() {
        return activityData;
    }

    public boolean getInstalledThroughGooglePlay() {
        return installedThroughGooglePlay;
    }

    @Override
    public ProblemType getType() {
        return ProblemType.AppProblem;
    }

    @Override
    public boolean isDangerous() {
        // Example: READ_SMS (3) plus CAMERA (2) sums to 5 and is dangerous. READ_PHONE_STATE (1)
        // plus ACCESS_FINE_LOCATION (2) sums to 3 and is not. Ad activities and the installer
        // never add to the sum.
        int sum = 0;
        for (PermissionData permission : permissionData) {
            sum += permission.getWeight();
        }
        return sum >= DANGEROUS_WEIGHT;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public boolean equals(Object o) {
        // The lists and the installer flag are ignored, so a fresh fromPackage result matches a
        // stored one of the same package even when its findings have changed. hashCode uses the
        // same key.
        return o instanceof AppProblem && packageName.equals(((AppProblem) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
