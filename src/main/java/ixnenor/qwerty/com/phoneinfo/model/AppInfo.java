/*
 * A plain data holder for one installed app. Its fields are public, so list code may fill or
 * change them directly, and the getters only read them.
 */
package ixnenor.qwerty.com.phoneinfo.model;

import android.graphics.drawable.Drawable;

/**
 * An installed app as the manager lists it. size stays null until its figure is known.
 */
public class AppInfo {
    public String appName;
    public String packageName;
    public String versionName;
    public int versionCode;
    public Drawable icon;
    public Long size;
    public long cacheSize;
    public Long dateInstalled;
    public boolean systemApp;

    /**
     * Leaves every field null, 0 or false, for callers that fill the fields one at a time.
     */
    public AppInfo() {
    }

    /**
     * cacheSize is not set here and stays 0. dateInstalled arrives as a primitive, so it is never
     * null on an object built this way.
     */
    public AppInfo(String appName, String packageName, String versionName, int versionCode, Drawable icon,
                   Long size, long dateInstalled, boolean systemApp) {
        this.appName = appName;
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.icon = icon;
        this.size = size;
        this.dateInstalled = dateInstalled;
        this.systemApp = systemApp;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Long getSize() {
        return size;
    }

    public Long getDateInstalled() {
        return dateInstalled;
    }
}
