/*
 * Supplies the texts, icon and settings target for the unknown-sources finding.
 * MonitorShieldService adds it when Utils reports the setting is allowed.
 */
package ixnenor.qwerty.com.phoneinfo.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import ixnenor.qwerty.com.R;

/**
 * Installing apps from unknown sources is allowed.
 */
public class UnknownAppEnabledProblem extends SystemProblem {

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.unknown_sources_title);
    }

    @Override
    public String getDescription(Context context) {
        return context.getString(R.string.unknown_sources_description);
    }

    @Override
    public Drawable getIcon(Context context) {
        return context.getResources().getDrawable(R.drawable.usb_debugging_icon);
    }

    @Override
    public void doAction(Context context) {
        context.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }

    @Override
    public String getSerializationTypeString() {
        // This must equal the string ProblemSet checks when reading, or stored entries of this
        // kind are dropped on load.
        return "unknownApp";
    }
}
