// Stand-in for the Facebook Audience Network SDK (not served by any registry here): a native ad.
// Plain stand-in: loadAd() answers "no fill" to the listener, later, on the main thread, and
// never loads an ad, so the texts are empty and the images null.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeAd implements Ad {

    private NativeAdListener adListener;

    /**
     * Context and placement id are ignored, where the real SDK keeps them for loading.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public String getAdTitle() {
        return "";
    }

    public String getAdBody() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    /**
     * Nothing to register: no ad is ever shown.
     */
    public void registerViewForInteraction(View view) {
    }

    public abstract static class Image {
        public abstract String getUrl();
    }
}
