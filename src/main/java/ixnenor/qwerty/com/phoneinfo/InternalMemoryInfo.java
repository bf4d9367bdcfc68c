/*
 * Reports the data partition's free and total bytes from StatFs as block count times block size.
 * Above API 18 the long getters are used, otherwise the int ones; the product is taken in long
 * either way.
 */
package ixnenor.qwerty.com.phoneinfo;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class InternalMemoryInfo {

    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) ? stat.getBlockSizeLong() : stat.getBlockSize();
        long availableBlocks = (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) ? stat.getAvailableBlocksLong() : stat.getAvailableBlocks();
        // For example 1,000,000 available blocks of 4096 bytes give 4,096,000,000 bytes, which
        // would not fit an int.
        return availableBlocks * blockSize;
    }

    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) ? stat.getBlockSizeLong() : stat.getBlockSize();
        long totalBlocks = (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) ? stat.getBlockCountLong() : stat.getBlockCount();
        return totalBlocks * blockSize;
    }

}
