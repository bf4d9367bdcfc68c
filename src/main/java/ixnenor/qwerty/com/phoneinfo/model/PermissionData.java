/*
 * A value object that pairs a permission name with the weight that AppProblem.isDangerous adds up.
 */
package ixnenor.qwerty.com.phoneinfo.model;

/**
 * One risky permission of an app and its weight. AlertAppActivity also uses it for its "ads" and
 * "not_from_gp" rows, with weight 0.
 */
public class PermissionData {
    private String permissionName;
    private int weight;

    public PermissionData(String permissionName, int weight) {
        this.permissionName = permissionName;
        this.weight = weight;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public int getWeight() {
        return weight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PermissionData)) return false;
        PermissionData that = (PermissionData) o;
        // Both fields must match, so the same name with weights 3 and 0 counts as two different
        // entries.
        return weight == that.weight && permissionName.equals(that.permissionName);
    }

    @Override
    public int hashCode() {
        // Example: the same name hashes 3 higher with weight 3 than with weight 0, which keeps
        // hashCode in line with equals.
        return 31 * permissionName.hashCode() + weight;
    }
}
