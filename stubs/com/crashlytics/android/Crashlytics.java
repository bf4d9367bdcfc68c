// Stand-in for Crashlytics (not served by any registry here): plain stand-in, a non-fatal
// exception is written to the Android log instead of being reported.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.e(TAG, "non-fatal exception", throwable);
    }
}
