/*
 * Owns two ProblemSets for the life of the service. onCreate loads the white list from its file,
 * then rebuilds the menaces from a fresh scan of user apps and two phone settings, skips anything
 * the white list holds, and saves the result. The menaces file is never read back here. Bound
 * clients reach both sets through the local binder, and each trust change moves a problem between
 * the sets and saves both files. The app lock is a main-thread loop that polls usage events once a
 * second.
 */
package ixnenor.qwerty.com.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.phoneinfo.InfoHelper;
import ixnenor.qwerty.com.phoneinfo.model.AppLock;
import ixnenor.qwerty.com.phoneinfo.model.AppProblem;
import ixnenor.qwerty.com.phoneinfo.model.DebugUSBEnabledProblem;
import ixnenor.qwerty.com.phoneinfo.model.UnknownAppEnabledProblem;
import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;
import ixnenor.qwerty.com.ui.activtiy.pages.AppLockScreenActivity;
import ixnenor.qwerty.com.util.Utils;
import ixnenor.qwerty.com.util.event.ListAppLockEvent;
import ixnenor.qwerty.com.util.event.TrustAppEvent;

/**
 * Runs in the foreground and keeps the problems found (menaces) and the ones the user trusts
 * (white list), each in a JSON file. Once started by startLockAppTask it also covers locked apps
 * with the lock screen.
 */
public class MonitorShieldService extends Service {
    private static final String CHANNEL_ID = "monitor_shield";
    /**
     * Must be nonzero, because startForeground rejects an id of 0.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * Milliseconds between foreground checks of the lock loop.
     */
    private static final long LOCK_CHECK_INTERVAL = 1000;
    /**
     * How far back the usage events are read to find the app in front.
     */
    private static final long FOREGROUND_WINDOW = 5000;

    private final IBinder binder = new MonitorShieldLocalBinder();
    /**
     * Rebuilt from the scan in every onCreate, and written out but never read back by this class.
     */
    private ProblemSet menacesCacheSet;
    /**
     * Read from its file in onCreate before the scan, so trusted problems are kept out of the
     * menaces.
     */
    private ProblemSet userWhiteList;

    private Handler lockHandler;
    /**
     * The package seen in front at the last check, or null until the first one.
     */
    private String lastForegroundPackage;
    /**
     * Reposts itself after every run, so the check repeats every LOCK_CHECK_INTERVAL on the main
     * looper until onDestroy removes it.
     */
    private final Runnable lockCheck = new Runnable() {
        @Override
        public void run() {
            checkForegroundApp();
            lockHandler.postDelayed(this, LOCK_CHECK_INTERVAL);
        }
    };

    public class MonitorShieldLocalBinder extends Binder {
        public MonitorShieldService getServiceInstance() {
            return MonitorShieldService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The white list must load first, because addMenace consults it for every finding below.
        userWhiteList = new ProblemSet(this, "user_white_list.json");
        userWhiteList.readFromJSON();
        menacesCacheSet = new ProblemSet(this, "menaces_cache.json");
        // fromPackage gives null for clean apps, and addMenace drops nulls.
        for (PackageInfo info : getUserApps()) {
            addMenace(AppProblem.fromPackage(this, info.packageName));
        }
        if (Utils.checkIfUSBDebugIsEnabled(this)) {
            addMenace(new DebugUSBEnabledProblem());
        }
        if (Utils.checkIfUnknownAppIsEnabled(this)) {
            addMenace(new UnknownAppEnabledProblem());
        }
        // Saved once after the whole scan, replacing the previous file.
        menacesCacheSet.writeToJSON();
        // Registered last, so a TrustAppEvent, delivered on the main thread like onCreate, never
        // meets a half-built set.
        EventBus.getDefault().register(this);
    }

    private void addMenace(IProblem problem) {
        // This works across fresh instances because AppProblem compares by package and
        // SystemProblem by class.
        if (problem != null && !userWhiteList.contains(problem)) {
            menacesCacheSet.add(problem);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Notification channels exist only from Android O, and the compat builder ignores the
        // channel id on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.monitor_channel_name), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_lock_idle_lock)
                .setContentTitle(getString(R.string.monitor_notification_title))
                .setContentText(getString(R.string.monitor_notification_text))
                .build();
        // Called on every start command with the same id, so repeated starts update one
        // notification.
        startForeground(NOTIFICATION_ID, notification);
        // The system recreates the service after killing it, and onCreate then scans again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same binder, which hands out this instance.
        return binder;
    }

    public ProblemSet getMenacesCacheSet() {
        return menacesCacheSet;
    }

    public ProblemSet getUserWhiteList() {
        return userWhiteList;
    }

    public List<PackageInfo> getAllApps() {
        // Flag 0 asks for no optional PackageInfo parts.
        return getPackageManager().getInstalledPackages(0);
    }

    /**
     * Trusting moves the problem from the menaces to the white list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TrustAppEvent event) {
        // Events that carry no problem are ignored.
        if (event.iProblem == null) {
            return;
        }
        // Both sets change before either file is written, and both are saved together so the two
        // files stay in step.
        menacesCacheSet.removeItem(event.iProblem);
        userWhiteList.add(event.iProblem);
        menacesCacheSet.writeToJSON();
        userWhiteList.writeToJSON();
    }

    /**
     * Moves a trusted problem back to the menaces.
     */
    public void removeFromList(IProblem iProblem) {
        // The problem is added back without rechecking the app, so it stays a menace until the
        // next onCreate scan.
        userWhiteList.removeItem(iProblem);
        menacesCacheSet.add(iProblem);
        userWhiteList.writeToJSON();
        menacesCacheSet.writeToJSON();
    }

    /**
     * Posts the apps that can be locked, then checks every second which app is in front.
     */
    public void startLockAppTask() {
        List<AppLock> list = new ArrayList<>();
        for (PackageInfo info : getUserApps()) {
            // loadLabel gives the name the user sees, falling back to the package name when the
            // app has no label.
            list.add(new AppLock(info.packageName, info.applicationInfo.loadLabel(getPackageManager()).toString()));
        }
        // Sticky, so a list screen that registers later still gets the newest list. Each call
        // rebuilds the list and replaces it.
        EventBus.getDefault().postSticky(new ListAppLockEvent(list));
        // The null check stops repeat calls from starting a second loop, though the list is still
        // reposted.
        if (lockHandler == null) {
            lockHandler = new Handler(Looper.getMainLooper());
            lockHandler.post(lockCheck);
        }
    }

    /**
     * Starts the lock screen when a locked app has come to the front. The last app seen in front is
     * remembered, so one arrival is handled once.
     */
    private void checkForegroundApp() {
        String foreground = getForegroundPackage();
        // A null result, meaning no foreground move in the window, leaves lastForegroundPackage
        // unchanged, so a locked app that stays open is not reported again.
        if (foreground == null || foreground.equals(lastForegroundPackage)) {
            return;
        }
        // Set before the lock test. The lock screen's own arrival changes this value too, so going
        // back to the locked app afterwards triggers the lock again.
        lastForegroundPackage = foreground;
        // Read on every new arrival, so lock changes made elsewhere apply at the next check. A
        // missing set means nothing is locked.
        Set<String> lockedApps = getSharedPreferences("App_Lock_Settings", Context.MODE_PRIVATE)
                .getStringSet("locked_apps", new HashSet<String>());
        if (lockedApps.contains(foreground)) {
            Intent intent = new Intent(this, AppLockScreenActivity.class);
            // Required to start an activity from a service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * The package of the last app moved to the front in the last few seconds, or null.
     */
    private String getForegroundPackage() {
        UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        if (usageStatsManager == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        // Only the last FOREGROUND_WINDOW ms are read, so an app that came to the front earlier
        // and stayed there gives null.
        UsageEvents events = usageStatsManager.queryEvents(now - FOREGROUND_WINDOW, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String packageName = null;
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            // Events come in time order, so the last match wins: the newest app moved to the
            // front.
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                packageName = event.getPackageName();
            }
        }
        return packageName;
    }

    /**
     * Installed apps with GetPackagesCacheTask's filter: no system app, nothing under
     * "com.android", not this app.
     */
    private List<PackageInfo> getUserApps() {
        List<PackageInfo> apps = new ArrayList<>();
        // Both the onCreate scan and the lock list use this filter, so system apps are never
        // flagged or offered for locking.
        for (PackageInfo info : getAllApps()) {
            if (InfoHelper.isSystemPackage(info) || info.packageName.startsWith("com.android")
                    || info.packageName.equals(getPackageName())) {
                continue;
            }
            apps.add(info);
        }
        return apps;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (lockHandler != null) {
            // Without this, the runnable would keep reposting itself on the main looper after the
            // service is gone.
            lockHandler.removeCallbacks(lockCheck);
        }
    }
}
