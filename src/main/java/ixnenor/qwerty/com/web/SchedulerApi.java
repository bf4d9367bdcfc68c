/*
 * Declares one GET whose relative path is the given package name. It is always sent with v=1 plus
 * a device_id query parameter, and returns a ScheduleTimeAd.
 */
package ixnenor.qwerty.com.web;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ixnenor.qwerty.com.web.model.ScheduleTimeAd;

public interface SchedulerApi {
    @GET("{package}?v=1")
    Call<ScheduleTimeAd> getShedulerTime(@Path("package") String packageName,
                                         @Query("device_id") String deviceId);
}
