/*
 * Supplies the title, description, icon and settings target shown for this finding.
 * MonitorShieldService adds it when Utils reports the setting is on.
 */
package ixnenor.qwerty.com.phoneinfo.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import ixnenor.qwerty.com.R;

/**
 * USB debugging is on.
 */
public class DebugUSBEnabledProblem extends SystemProblem {

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.usb_debugging_title);
    }

    @Override
    public String getDescription(Context context) {
        return context.getString(R.string.usb_debugging_description);
    }

    @Override
    public Drawable getIcon(Context context) {
        return context.getResources().getDrawable(R.drawable.usb_debugging_icon);
    }

    @Override
    public void doAction(Context context) {
        // Opens the developer options screen through a plain intent.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
    }

    @Override
    public String getSerializationTypeString() {
        // ProblemSet matches this exact string when it reads a file back, so changing it here
        // alone makes stored entries of this kind unreadable.
        return "usb";
    }
}
