/*
 * Pairs one IProblem with an integer position; both public fields are assigned by the constructor.
 */
package ixnenor.qwerty.com.util.event;

import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;

public class AlertAppClickEvent {
    public IProblem iProblem;
    public int position;

    public AlertAppClickEvent(IProblem iProblem, int position) {
        this.iProblem = iProblem;
        this.position = position;
    }
}
