/*
 * Wraps a list of phoneinfo-model AppInfo objects, stored as given by the constructor.
 */
package ixnenor.qwerty.com.util.event;

import java.util.List;

import ixnenor.qwerty.com.phoneinfo.model.AppInfo;

public class FinishManagerEvent {
    public List<AppInfo> list;

    public FinishManagerEvent(List<AppInfo> list) {
        this.list = list;
    }
}
