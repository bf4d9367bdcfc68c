/*
 * Locates a removable storage directory and reports its free and total bytes with StatFs as block
 * count times block size. On Android 5.0 and later, getFileDir scans the children of /storage/ and
 * returns the first one that Environment reports as removable, or null when none is. Earlier
 * versions fall back to the app's external cache directories. externalMemoryAvailable repeats the
 * same scan and answers false on versions before 5.0.
 */
package ixnenor.qwerty.com.phoneinfo;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class SdMemoryInfo {

    public static long getAvailableExternalMemorySize(Context context) {
        // The directory comes from getFileDir, so each call repeats the /storage/ scan.
        File fileDir = getFileDir(context);
        StatFs stat = new StatFs(fileDir.getPath());
        long blockSize = (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) ? stat.getBlockSizeLong() : stat.getBlockSize();
        long availableBlocks = (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) ? stat.getAvailableBlocksLong() : stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    public static long getTotalExternalMemorySize(Context context) {
        File fileDir = getFileDir(context);
        StatFs stat = new StatFs(fileDir.getPath());
        long blockSize = (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) ? stat.getBlockSizeLong() : stat.getBlockSize();
        long totalBlocks = (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) ? stat.getBlockCountLong() : stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    public static File getFileDir(Context context) {
        File file = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            File storage = new File("/storage/");
            if (storage.exists()) {
                File fileList[] = storage.listFiles();
                // listFiles gives null when /storage/ cannot be listed: then there is no volume.
                for (File directory : fileList != null ? fileList : new File[0]) {
                    if (directory.exists()) {
                        try{
                            if (Environment.isExternalStorageRemovable(directory)) {
                                // The volume root under /storage/ is returned, not an app folder
                                // inside it.
                                return directory;
                            }
                        }
                        catch (Exception e){
                            // not a storage volume, skip it
                        }
                    }
                }
            }

        } else {
            file = getFileDirElse(context);
        }
        // Stays null on Android 5.0 and later when no removable volume is found.
        return file;
    }

    /**
     * Only reached below Android 5.0, so the KitKat branch covers API 19 and 20. The first
     * external cache directory is on primary storage, so with two or more entries the second, on a
     * secondary volume, is chosen. With no entries it falls back to the primary external storage
     * directory.
     */
    private static File getFileDirElse(Context context) {
        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            File[] externalCacheDirs = context.getExternalCacheDirs();
            if (externalCacheDirs.length == 0)
                file = Environment.getExternalStorageDirectory();
            else if (externalCacheDirs.length == 1)
                file = context.getExternalCacheDirs()[0];
            else
                file = context.getExternalCacheDirs()[1];
        } else
            file = Environment.getExternalStorageDirectory();
        return file;
    }

    public static boolean externalMemoryAvailable(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            File storage = new File("/storage/");
            if (storage.exists()) {
                File fileList[] = storage.listFiles();
                // listFiles gives null when /storage/ cannot be listed: then there is no volume.
                for (File directory : fileList != null ? fileList : new File[0]) {
                    if (directory.exists()) {
                        try{
                            // Same test as getFileDir, so on Android 5.0 and later this is true
                            // exactly when getFileDir finds a directory, unless the volumes change
                            // between calls.
                            if (Environment.isExternalStorageRemovable(directory)) {
                                return true;
                            }
                        }
                        catch (Exception e){
                            // not a storage volume, skip it
                        }
                    }
                }
            }

        }
        return false;
    }
}
