/*
 * Carries one IProblem in a public field set by the constructor.
 */
package ixnenor.qwerty.com.util.event;

import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;

public class TrustAppEvent {
    public IProblem iProblem;

    public TrustAppEvent(IProblem iProblem) {
        this.iProblem = iProblem;
    }
}
