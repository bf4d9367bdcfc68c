/*
 * Gson model for an app or article entry. Title, desc, image and link come from JSON, while Gson
 * skips the transient fields so they can be filled in locally. toString prints only the four JSON
 * fields.
 */
package ixnenor.qwerty.com.web.model;

import com.facebook.ads.NativeAd;

public class AppInfo {
    public String title;
    public String desc;
    public String image;
    public String link;
    public transient NativeAd nativeAd;
    public transient boolean isAdmob;
    public transient ArticleInfo articleInfo;

    @Override
    public String toString() {
        return "AppInfo{" +
                "title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", image='" + image + '\'' +
                ", link='" + link + '\'' +
                '}';
    }
}
