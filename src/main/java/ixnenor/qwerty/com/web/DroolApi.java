/*
 * Retrofit GET endpoints; each method returns an unexecuted Call that the caller runs with execute
 * or enqueue.
 */
package ixnenor.qwerty.com.web;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import ixnenor.qwerty.com.web.model.AppInfoResponse;
import ixnenor.qwerty.com.web.model.AppListInfoResponse;
import ixnenor.qwerty.com.web.model.PackagesResponse;

public interface DroolApi {
    /**
     * A leading slash resolves against the host root, ignoring any path on the base URL.
     */
    @GET("/api/test.getAllPkg")
    Call<PackagesResponse> getAllPackages();

    /**
     * Retrofit leaves out the day query parameter when day is null.
     */
    @GET("/api/test.getAppInfo")
    Call<AppInfoResponse> getAppInfo(@Query("day") String day);

    @GET("/api/test.getAppsInfo")
    Call<AppListInfoResponse> getAppsListInfo(@Query("day") String day);
}
