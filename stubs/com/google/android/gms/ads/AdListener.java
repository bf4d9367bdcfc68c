// Stand-in for Google Mobile Ads (not served by any registry here): the callbacks of a banner or
// native ad load. Plain stand-in: only onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL) is ever
// called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
