// Stand-in for Google Mobile Ads (not served by any registry here): the size of a banner. Plain
// stand-in: only the standard banner exists.
package com.google.android.gms.ads;

public class AdSize {

    /**
     * Library offers more sizes; only BANNER here.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
