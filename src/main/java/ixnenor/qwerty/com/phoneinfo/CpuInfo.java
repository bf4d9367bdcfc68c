/*
 * Scales readUsage's fraction to an integer percentage: 0.2 gives 20.
 */
package ixnenor.qwerty.com.phoneinfo;

public class CpuInfo {

    public static int getCpuUser(){
        return (int) (readUsage()*100);
    }

    private static float readUsage() {
        return 0.2f;
    }
}
