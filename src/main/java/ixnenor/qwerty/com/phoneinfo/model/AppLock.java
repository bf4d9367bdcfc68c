/*
 * An immutable pair of package and label for one lockable app. MonitorShieldService builds these
 * from user apps and posts them in a ListAppLockEvent.
 */
package ixnenor.qwerty.com.phoneinfo.model;

/**
 * One installed app in the app lock list. Whether it is locked is kept in the "locked_apps" set of
 * the App_Lock_Settings preferences, not here.
 */
public class AppLock {
    private String packageName;
    private String appName;

    public AppLock(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }
}
