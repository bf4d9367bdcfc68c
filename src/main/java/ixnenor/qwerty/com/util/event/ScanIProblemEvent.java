/*
 * Bundles a set of IProblem items with a list of Android PackageInfo objects. The constructor
 * takes the package list first, which is the reverse of the field order.
 */
package ixnenor.qwerty.com.util.event;

import android.content.pm.PackageInfo;

import java.util.List;
import java.util.Set;

import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;

public class ScanIProblemEvent {
    public Set<IProblem> listMenaces;
    public List<PackageInfo> allPackages;

    public ScanIProblemEvent(List<PackageInfo> allPackages, Set<IProblem> listMenaces) {
        this.listMenaces = listMenaces;
        this.allPackages = allPackages;
    }
}
