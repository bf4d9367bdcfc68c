// Stand-in for Google Mobile Ads (not served by any registry here): a native app install ad, with
// the assets the app shows. Plain stand-in: no such ad is ever loaded.
package com.google.android.gms.ads.formats;

import java.util.List;

/**
 * Has fewer getters than the library's class, for example no getStarRating.
 */
public abstract class NativeAppInstallAd extends NativeAd {

    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract Image getIcon();

    public abstract List<Image> getImages();

    public abstract CharSequence getCallToAction();

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
