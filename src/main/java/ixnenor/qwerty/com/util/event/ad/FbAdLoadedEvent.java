/*
 * Carries one Facebook Audience Network NativeAd, stored by the constructor.
 */
package ixnenor.qwerty.com.util.event.ad;

import com.facebook.ads.NativeAd;

public class FbAdLoadedEvent {
    public NativeAd nativeAd;
    public FbAdLoadedEvent(NativeAd ad) {
        this.nativeAd = ad;
    }
}
