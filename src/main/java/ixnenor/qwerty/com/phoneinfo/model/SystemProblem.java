/*
 * The common base of phone-setting findings. Subclasses supply the texts, icon, settings action
 * and type string, and this class fixes the IProblem answers and the identity for all of them.
 */
package ixnenor.qwerty.com.phoneinfo.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;

/**
 * A risky setting of the phone. It has no package and is never dangerous, so the scan counts it as
 * a system problem. Two instances of one kind are equal.
 */
public abstract class SystemProblem implements IProblem {

    public abstract String getTitle(Context context);

    public abstract String getDescription(Context context);

    public abstract Drawable getIcon(Context context);

    /**
     * Opens the settings screen that turns the setting off.
     */
    public abstract void doAction(Context context);

    /**
     * Names the kind in the JSON files and in AlertAppActivity.
     */
    public abstract String getSerializationTypeString();

    @Override
    public ProblemType getType() {
        return ProblemType.SystemProblem;
    }

    @Override
    public boolean isDangerous() {
        return false;
    }

    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        // Only the exact class is compared, so every instance of one subclass is equal. A new
        // instance therefore finds a stored one in ProblemSet or the white list.
        return o != null && o.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        // This stays consistent with equals only while each subclass returns one constant string.
        return getSerializationTypeString().hashCode();
    }
}
