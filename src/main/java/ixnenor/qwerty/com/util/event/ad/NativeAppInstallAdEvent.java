/*
 * Carries one Google Mobile Ads NativeAppInstallAd, stored by the constructor.
 */
package ixnenor.qwerty.com.util.event.ad;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

public class NativeAppInstallAdEvent {
    public NativeAppInstallAd ad;
    public NativeAppInstallAdEvent(NativeAppInstallAd ad) {
        this.ad = ad;
    }
}
