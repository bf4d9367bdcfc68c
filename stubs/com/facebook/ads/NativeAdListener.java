// Stand-in for the Facebook Audience Network SDK (not served by any registry here): the callbacks
// of a native ad load. Plain stand-in: only onError(ad, AdError.NO_FILL) is ever called.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
