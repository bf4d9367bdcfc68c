/*
 * Same shape as AddItemListEvent: a position plus an IProblem list, both stored as given by the
 * constructor.
 */
package ixnenor.qwerty.com.util.event;

import java.util.List;

import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;

public class RemoveItemListEvent {
    public int pos;
    public List<IProblem> list;

    public RemoveItemListEvent(int pos, List<IProblem> list) {
        this.pos = pos;
        this.list = list;
    }
}
