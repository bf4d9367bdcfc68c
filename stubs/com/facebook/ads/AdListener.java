// Stand-in for the Facebook Audience Network SDK (not served by any registry here): the callbacks
// of an ad load. Plain stand-in: only onError(ad, AdError.NO_FILL) is ever called.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
