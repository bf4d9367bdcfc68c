/*
 * Gson wrapper that pairs a success flag with a single AppInfo, as returned by getAppInfo.
 */
package ixnenor.qwerty.com.web.model;

public class AppInfoResponse {
    public boolean success;
    public AppInfo data;
}
