// Stand-in for Google Mobile Ads (not served by any registry here): the common type of the native
// ads and their images. Plain stand-in: no native ad is ever loaded.
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class NativeAd {

    /**
     * Lacks getDrawable and getScale here.
     */
    public abstract static class Image {
        public abstract Uri getUri();
    }
}
