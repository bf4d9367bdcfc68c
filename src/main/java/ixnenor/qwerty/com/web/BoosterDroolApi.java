/*
 * Declares the Retrofit endpoints that BoosterDroolRestService binds to its fixed base URL. Each
 * method returns an unexecuted Call, so nothing is sent until the caller runs execute or enqueue
 * on it. The form-encoded POST methods send their arguments as body fields. The GET methods put
 * theirs in the query string.
 */
package ixnenor.qwerty.com.web;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import ixnenor.qwerty.com.web.model.BaseResponse;
import ixnenor.qwerty.com.web.model.LuceroBulbModel;
import ixnenor.qwerty.com.web.model.SendPackagesResponse;

public interface BoosterDroolApi {

    @GET("/amzgoods")
    Call<LuceroBulbModel> getBulbAmazon();

    /**
     * Posts to the root path; androidAd is sent as an integer form field next to the four text
     * fields.
     */
    @FormUrlEncoded
    @POST("/")
    Call<BaseResponse> sendAd(@Field("title") String title,
                              @Field("description") String description,
                              @Field("img_small") String img_small,
                              @Field("img_big") String img_big,
                              @Field("android_ad") int androidAd);

    /**
     * pkgs is a single string, so the caller must encode any list of packages before this call.
     */
    @FormUrlEncoded
    @POST("/packets")
    Call<SendPackagesResponse> sendPackages(@Field("device_id") String deviceId,
                                            @Field("pkgs") String pkgs);

    @FormUrlEncoded
    @POST("/packets_icons")
    Call<BaseResponse> sendIcons(@Field("pkgs") String pkgs);

    @GET("/views")
    Call<BaseResponse> sendAdView(@Query("device_id") String deviceId,
                                  @Query("type") int type,
                                  @Query("app") String app,
                                  @Query("install_time") String install_time,
                                  @Query("update_time") String update_time);

    @GET("/storeDroidPush")
    Call<BaseResponse> postKeyAu(@Query("pkg") String pkg,
                                 @Query("push_id") String push_id);
}
