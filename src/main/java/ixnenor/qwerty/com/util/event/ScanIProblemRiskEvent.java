/*
 * Wraps a set of IProblem items; shaped like ScanIProblemUserEvent but a separate class, so the
 * two are distinguishable by type.
 */
package ixnenor.qwerty.com.util.event;

import java.util.Set;

import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;

public class ScanIProblemRiskEvent {
    public Set<IProblem> listMenaces;

    public ScanIProblemRiskEvent(Set<IProblem> listMenaces) {
        this.listMenaces = listMenaces;
    }
}
