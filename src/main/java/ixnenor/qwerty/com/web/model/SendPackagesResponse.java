/*
 * Adds the empty_icons string list, mapped to noIconsPackages, to BaseResponse's success flag.
 */
package ixnenor.qwerty.com.web.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendPackagesResponse extends BaseResponse {
    @SerializedName("empty_icons")
    public List<String> noIconsPackages;
}
