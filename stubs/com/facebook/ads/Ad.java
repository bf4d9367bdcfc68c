// Stand-in for the Facebook Audience Network SDK (not served by any registry here): the ad type
// that the listener callbacks name. Plain stand-in: no ad is ever served.
package com.facebook.ads;

public interface Ad {
}
