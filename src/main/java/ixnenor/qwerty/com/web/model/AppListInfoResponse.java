/*
 * Gson wrapper for the getAppsListInfo response, holding a success flag and a list of AppInfo.
 */
package ixnenor.qwerty.com.web.model;

import android.support.annotation.CallSuper;

import java.util.List;

public class AppListInfoResponse {
    public boolean success;
    public List<AppInfo> data;

    @CallSuper
    public boolean invalidate() {

        return success;
    }

    @Override
    public String toString() {
        return "AppListInfoResponse{" +
                "success=" + success +
                ", data=" + data +
                '}';
    }
}
