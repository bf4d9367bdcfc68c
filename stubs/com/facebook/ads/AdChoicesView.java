// Stand-in for the Facebook Audience Network SDK (not served by any registry here): the AdChoices
// badge of a native ad. Plain stand-in: an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {

    /**
     * The ad and the expandable flag are ignored.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
