/*
 * Wraps a set of IProblem items, mirroring ScanIProblemRiskEvent in a class of its own.
 */
package ixnenor.qwerty.com.util.event;

import java.util.Set;

import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;

public class ScanIProblemUserEvent {
    public Set<IProblem> listMenaces;

    public ScanIProblemUserEvent(Set<IProblem> listMenaces) {
        this.listMenaces = listMenaces;
    }
}
