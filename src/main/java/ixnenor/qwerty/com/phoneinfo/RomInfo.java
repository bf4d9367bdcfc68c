/*
 * Reads RAM figures from ActivityManager, and each public method makes its own query.
 */
package ixnenor.qwerty.com.phoneinfo;

import android.app.ActivityManager;
import android.content.Context;

/**
 * RAM figures in bytes, as the ActivityManager reports them.
 */
public class RomInfo {

    public static long getTotalRAM(Context context) {
        return getMemoryInfo(context).totalMem;
    }

    public static long getAvailRAM(Context context) {
        return getMemoryInfo(context).availMem;
    }

    /**
     * A fresh MemoryInfo is filled on every call, so total and available from two calls are
     * separate snapshots, not one consistent reading.
     */
    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }
}
