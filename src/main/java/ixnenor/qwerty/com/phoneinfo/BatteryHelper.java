/*
 * Gives the battery charge as a whole percentage taken from the last battery broadcast.
 */
package ixnenor.qwerty.com.phoneinfo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryHelper {

    /**
     * Reads the sticky battery broadcast without a receiver. Gives 0 while no battery state has
     * been broadcast yet.
     */
    public static int getBatteryPercentage(Context context) {
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryStatus == null) {
            return 0;
        }
        // A missing extra reads as 0. Example: level 2 with scale 3 gives 200 / 3 = 66, because
        // integer division rounds down. Level 45 with scale 100 gives 45.
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
        // A broadcast without a scale counts as no reading too.
        return scale > 0 ? level * 100 / scale : 0;
    }
}
