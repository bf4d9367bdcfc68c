/*
 * Carries one data directory path string, set by the constructor.
 */
package ixnenor.qwerty.com.util.event;

public class PackageEvent {
    public String dataDir;

    public PackageEvent(String dataDir) {
        this.dataDir = dataDir;
    }
}
