/*
 * Gson model of the getBulbAmazon response. pic_big is a list of strings while pic_small is a
 * single string, and price is kept as text.
 */
package ixnenor.qwerty.com.web.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LuceroBulbModel {

    @SerializedName("title")
    public String title;

    @SerializedName("desc")
    public String desc;

    @SerializedName("pic_big")
    public List<String> pic_big;

    @SerializedName("pic_small")
    public String pic_small;

    @SerializedName("link")
    public String link;

    @SerializedName("price")
    public String price;
}
