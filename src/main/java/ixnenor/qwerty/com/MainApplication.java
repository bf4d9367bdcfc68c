/*
 * Runs once per process and hands Logger a Facebook event logger and DroolRestService the app's
 * package name, so later calls on either find them already set.
 */
package ixnenor.qwerty.com;

import android.app.Application;

import com.facebook.appevents.AppEventsLogger;

import ixnenor.qwerty.com.util.Logger;
import ixnenor.qwerty.com.web.DroolRestService;

/**
 * The app's start: sets up what the screens expect before any of them runs.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.setFacebookLogger(AppEventsLogger.newLogger(this));
        DroolRestService.setPackageName(getPackageName());
    }
}
