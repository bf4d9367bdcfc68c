// Stand-in for the Facebook SDK's app events (not served by any registry here): plain stand-in,
// the events are written to the Android log instead of being sent.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

    private static final String TAG = "AppEventsLogger";

    /**
     * The context is ignored, and each call builds a fresh logger.
     */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.d(TAG, eventName);
    }
}
