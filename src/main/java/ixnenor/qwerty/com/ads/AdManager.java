/*
 * Starts three separate asynchronous loads: the server's top-app list through DroolRestService, a
 * Facebook native ad and an AdMob native ad. No method returns a result, so callers learn the
 * outcome only by subscribing on EventBus. The ad loaders log failures without posting anything.
 * The top-app load posts once per call whether it succeeds or not, so its subscribers can stop
 * waiting.
 */
package ixnenor.qwerty.com.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.util.Logger;
import ixnenor.qwerty.com.util.PreferenceUtils;
import ixnenor.qwerty.com.util.event.ad.FbAdLoadedEvent;
import ixnenor.qwerty.com.util.event.ad.ListServerAppsEvent;
import ixnenor.qwerty.com.util.event.ad.NativeAppInstallAdEvent;
import ixnenor.qwerty.com.util.event.ad.NativeContentAdEvent;
import ixnenor.qwerty.com.web.DroolRestService;
import ixnenor.qwerty.com.web.model.AppListInfoResponse;

/**
 * Starts the loads of ads and of the server's top apps. Every result is posted on EventBus: the
 * ads as sticky events (only when one loaded), the top apps as a ListServerAppsEvent whose list is
 * null when the load failed.
 */
public class AdManager {

    /**
     * Asks for the list of the current day, as yyyy-MM-dd.
     */
    public static void loadServerTopApps(Context context) {
        // The default time zone is used, so the day sent is the device's local calendar day.
        // Locale.US keeps the digits ASCII whatever the device language is.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // enqueue returns at once, and one of the two callbacks below runs later when the call
        // ends.
        DroolRestService.getApi().getAppsListInfo(day).enqueue(new Callback<AppListInfoResponse>() {
            @Override
            public void onResponse(Call<AppListInfoResponse> call, Response<AppListInfoResponse> response) {
                // A list is posted only when the status is 2xx, a body was parsed and its
                // invalidate() check passes. Any other response posts null.
                if (response.isSuccessful() && response.body() != null && response.body().invalidate()) {
                    EventBus.getDefault().post(new ListServerAppsEvent(response.body().data));
                } else {
                    EventBus.getDefault().post(new ListServerAppsEvent(null));
                }
            }

            @Override
            public void onFailure(Call<AppListInfoResponse> call, Throwable t) {
                Logger.loge("top apps: " + t.getMessage());
                // Network and parse failures take the same null path as a rejected response, so
                // subscribers only need to handle null.
                EventBus.getDefault().post(new ListServerAppsEvent(null));
            }
        });
    }

    public static void loadFacebookAd(Context context) {
        // The placement id is read from preferences on every call, so a changed slot applies to
        // the next load.
        final NativeAd nativeAd = new NativeAd(context, PreferenceUtils.getFbSlot(context));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // An error posts no event, so subscribers waiting for FbAdLoadedEvent hear nothing
                // from this load.
                Logger.logd("facebook ad: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The event is sticky, so a screen that registers after the load still receives
                // the ad. EventBus keeps only the latest sticky event per class, so a later load
                // replaces this one.
                EventBus.getDefault().postSticky(new FbAdLoadedEvent(nativeAd));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    /**
     * The ad unit may answer with either kind of native ad; each has its own event.
     */
    public static void loadAdmobNativeAd(Context context) {
        AdLoader adLoader = new AdLoader.Builder(context, context.getString(R.string.admob_native))
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        // NativeContentAdEvent is a separate sticky class, so one ad of each kind
                        // can be held at once.
                        EventBus.getDefault().postSticky(new NativeAppInstallAdEvent(ad));
                    }
                })
                .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd ad) {
                        EventBus.getDefault().postSticky(new NativeContentAdEvent(ad));
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A failure is only logged, and the sticky ads of an earlier load stay in
                        // place.
                        Logger.logd("admob native ad: " + errorCode);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
