// Stand-in for Google Mobile Ads (not served by any registry here): a native content ad, with
// the assets the app shows. Plain stand-in: no such ad is ever loaded.
package com.google.android.gms.ads.formats;

/**
 * Fewer getters than the library, for example no getAdvertiser.
 */
public abstract class NativeContentAd extends NativeAd {

    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract Image getLogo();

    public abstract CharSequence getCallToAction();

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
