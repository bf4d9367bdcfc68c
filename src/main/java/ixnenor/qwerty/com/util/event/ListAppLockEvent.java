/*
 * Wraps a list of AppLock objects; the constructor stores the reference it is given.
 */
package ixnenor.qwerty.com.util.event;

import java.util.List;

import ixnenor.qwerty.com.phoneinfo.model.AppLock;

public class ListAppLockEvent {
    public List<AppLock> list;
    public ListAppLockEvent(List<AppLock> list) {
        this.list = list;
    }
}
