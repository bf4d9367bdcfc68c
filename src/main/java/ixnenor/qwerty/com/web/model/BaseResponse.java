/*
 * Common success flag that PackagesResponse and SendPackagesResponse extend.
 */
package ixnenor.qwerty.com.web.model;

public class BaseResponse {
    public boolean success;
}
