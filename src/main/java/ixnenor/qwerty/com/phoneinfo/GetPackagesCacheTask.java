/*
 * Collects installed non-system apps into AppInfo entries with label, version, install time, icon
 * and storage figures, then posts the list as a FinishManagerEvent on the default EventBus and
 * returns it. On Android 8.0 and later the figures come from StorageStatsManager. Otherwise they
 * come from a reflective getPackageSizeInfo call: its callback, CheckPackageState, fills the same
 * AppInfo and releases a latch that the loop waits on.
 */
package ixnenor.qwerty.com.phoneinfo;

import android.annotation.TargetApi;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Process;
import android.os.RemoteException;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;

import ixnenor.qwerty.com.phoneinfo.model.AppInfo;
import ixnenor.qwerty.com.util.event.FinishManagerEvent;

public class GetPackagesCacheTask{

    public static List<AppInfo> getListAppInfos(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packs = pm.getInstalledPackages(0);
        List<AppInfo> appInfos = new ArrayList<>(packs.size());
        for (int i = 0; i < packs.size(); i++) {
            PackageInfo p = packs.get(i);
            // Skipped: packages missing a version or package name, any whose name begins with
            // com.android, any with FLAG_SYSTEM set, and this app itself.
            if (p.versionName == null || p.packageName == null
                    || p.packageName.startsWith("com.android")
                    || InfoHelper.isSystemPackage(p) || p.packageName.equals(context.getPackageName())) {
                continue;
            }
            AppInfo newInfo = new AppInfo();
            newInfo.appName = p.applicationInfo.loadLabel(pm).toString();
            newInfo.packageName = p.packageName;
            newInfo.dateInstalled = p.firstInstallTime;
            newInfo.versionName = p.versionName;
            newInfo.versionCode = p.versionCode;
            // An OutOfMemoryError while loading the icon drops the app from the list altogether
            // rather than adding it without an icon.
            try {
                newInfo.icon = p.applicationInfo.loadIcon(pm);
            }
            catch (OutOfMemoryError e){
                continue;
            }

            // Both branches set size and cacheSize before the entry is added: the caller runs this
            // off the main thread, and the callback is waited for.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // check if android 8.0
                    getInfoSizeForAndroidO(context, newInfo.packageName, newInfo);
                }
                else {
                    Method method = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                    CheckPackageState observer = new CheckPackageState(newInfo);
                    method.invoke(pm, newInfo.packageName, observer);
                    observer.done.await();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            appInfos.add(newInfo);
        }

        EventBus.getDefault().post(new FinishManagerEvent(appInfos));
        return appInfos;
    }

    /**
     * Queries every storage volume for the package as the current user. Each successful query
     * overwrites size and cacheSize rather than adding to them, so the last volume that answers
     * sets both values. A NameNotFoundException or IOException for one volume is printed and the
     * loop moves on.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private static void getInfoSizeForAndroidO(final Context context, final String packageName, final AppInfo appInfo){
        final StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        final StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        final List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
        final UserHandle ownerUserHandle = Process.myUserHandle();

        for (StorageVolume storageVolume : storageVolumes) {
            final String uuidStr = storageVolume.getUuid();
            final UUID uuid;

            try {
                // A null volume UUID means the primary volume, which StorageStatsManager names
                // UUID_DEFAULT; an id not in UUID form makes fromString throw, and that volume is
                // skipped.
                uuid = (uuidStr == null) ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);
            } catch (IllegalArgumentException e) {
                continue;
            }

            try {
                StorageStats storageStats = storageStatsManager.queryStatsForPackage(uuid, packageName, ownerUserHandle);
                appInfo.size = storageStats.getAppBytes();
                appInfo.cacheSize = storageStats.getCacheBytes();
            } catch (PackageManager.NameNotFoundException | IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binder callback for the reflective size query; it writes into the AppInfo it was given, then
     * opens done.
     */
    private static class CheckPackageState extends IPackageStatsObserver.Stub {
        private AppInfo mInfo;
        private final CountDownLatch done = new CountDownLatch(1);

        public CheckPackageState(AppInfo newInfo) {
            mInfo = newInfo;
        }

        @Override
        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
            // Size adds code, data, external code and external data bytes, e.g. 5 MB + 3 MB + 0 +
            // 1 MB gives 9 MB; cache adds the internal and external cache bytes.
            mInfo.size = pStats.codeSize + pStats.dataSize + pStats.externalCodeSize + pStats.externalDataSize;
            mInfo.cacheSize = pStats.externalCacheSize + pStats.cacheSize;
            // Counting down after both writes lets the thread returning from await see the filled
            // fields, since the latch orders them.
            done.countDown();
        }
    }
}
