/*
 * Maps the JSON data array to packages and keeps BaseResponse's success flag.
 */
package ixnenor.qwerty.com.web.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackagesResponse extends BaseResponse {
    @SerializedName("data")
    public List<String> packages;
}
