/*
 * Carries one Google Mobile Ads NativeContentAd, stored by the constructor.
 */
package ixnenor.qwerty.com.util.event.ad;

import com.google.android.gms.ads.formats.NativeContentAd;

public class NativeContentAdEvent {
    public NativeContentAd ad;
    public NativeContentAdEvent(NativeContentAd ad) {
        this.ad = ad;
    }
}
