/*
 * Gson model holding one image string from an ArticleInfo's images list.
 */
package ixnenor.qwerty.com.web.model;

public class ArticleImage {
    public String image;
}
