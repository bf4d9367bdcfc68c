/*
 * Gson model of an article whose equality and hash depend only on title and url. Two articles that
 * differ only in fullContent or images therefore count as equal.
 */
package ixnenor.qwerty.com.web.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleInfo {
    @SerializedName("title")
    public String title;

    @SerializedName("url")
    public String url;

    @SerializedName("full_content")
    public String fullContent;

    @SerializedName("images")
    public List<ArticleImage> images;


    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o != null && getClass() == o.getClass()) {
                final ArticleInfo that = (ArticleInfo) o;
                return (this.title != null ? this.title.equals(that.title) : that.title == null)
                        && (this.url != null ? this.url.equals(that.url) : that.url == null);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null title or url hashes as 0, so a null title and a null url give 31*0+0 = 0; this
        // agrees with equals, which treats two nulls as equal.
        int result = (this.title != null ? this.title.hashCode() : 0);
        result = 31 * result + (this.url != null ? this.url.hashCode() : 0);
        return result;
    }
}
