/*
 * Wraps a single IProblem in a public field set by the constructor.
 */
package ixnenor.qwerty.com.util.event;

import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;

public class IProblemEvent {
    public IProblem iProblem;

    public IProblemEvent(IProblem iProblem) {
        this.iProblem = iProblem;
    }
}
