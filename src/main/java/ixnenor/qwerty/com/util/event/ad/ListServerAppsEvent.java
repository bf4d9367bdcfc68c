/*
 * Carries a list of web-model AppInfo entries, the same type the DroolApi list response
 * deserializes into.
 */
package ixnenor.qwerty.com.util.event.ad;

import java.util.List;

import ixnenor.qwerty.com.web.model.AppInfo;

public class ListServerAppsEvent {
    public List<AppInfo> list;

    public ListServerAppsEvent(List<AppInfo> list) {
        this.list = list;
    }
}
