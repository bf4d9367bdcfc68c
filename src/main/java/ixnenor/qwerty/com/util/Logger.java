/*
 * Wraps Android logcat calls with a default tag and forwards events and exceptions to two
 * analytics services. The Facebook event logger is held in a static field and must be injected
 * once through setFacebookLogger.
 */
package ixnenor.qwerty.com.util;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.AppEventsLogger;

/**
 * This class provides logging utilities
 */

public class Logger {

    /**
     * Stays null until setFacebookLogger is called; logFacebookEvent dereferences it, so calling
     * it earlier throws NullPointerException.
     */
    private static AppEventsLogger sLogger;

    private final static String TAG = "AWESOMEBOOSTER";

    public static void logd(String message) {
        Log.d(TAG, message);
    }

    public static void logd(String tag, String message) {
        Log.d(tag, message);
    }

    public static void loge(String message) {
        Log.e(TAG, message);
    }

    public static void loge(String tag, String message) {
        Log.e(tag, message);
    }

    public static void setFacebookLogger(AppEventsLogger logger) {
        sLogger = logger;
    }

    public static void logFacebookEvent(String eventName) {
        sLogger.logEvent(eventName);
    }

    public static void logError(String text, Throwable e) {

    }

    /**
     * Passes the pair to logError, then reports the throwable to Crashlytics; the message itself
     * is not sent to Crashlytics.
     */
    public static void logErrorToCrashlytics(String message, Throwable throwable) {
        logError(message, throwable);
        Crashlytics.logException(throwable);
    }
}
