/*
 * Binds one app row and persists its switch. bind fills the icon, title and switch state from the
 * AppLock and the stored set. The generated binding calls lock on every switch change, including
 * changes made by bind's own setChecked. Every holder writes the same preferences key, so toggles
 * from different rows add up in one set.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import java.util.HashSet;
import java.util.Set;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.phoneinfo.model.AppLock;
import ixnenor.qwerty.com.util.Utils;

/**
 * Row for an app in the app lock list. The toggle adds or removes its package in the "locked_apps"
 * set of the App_Lock_Settings preferences, which the service reads.
 */
public class AppLockViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imageView)
    protected ImageView imgIcon;
    @BindView(R.id.title)
    protected TextView tvTitle;
    @BindView(R.id.switch_lock)
    protected SwitchCompat switchLock;

    /**
     * Opened once per holder and reused across rebinds. Android returns the same instance for the
     * same name within one process, so all rows see each other's writes.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Package of the row currently bound. A recycled holder overwrites it, so lock always acts on
     * the most recently bound app.
     */
    private String strPackageName;

    public AppLockViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        sharedPreferences = itemView.getContext().getSharedPreferences("App_Lock_Settings", Context.MODE_PRIVATE);
    }

    public void bind(AppLock appLock) {
        // The package is set before the toggle, so a change fired by setChecked writes the state
        // already stored for this package.
        strPackageName = appLock.getPackageName();
        imgIcon.setImageDrawable(Utils.getIconFromPackage(strPackageName, itemView.getContext()));
        tvTitle.setText(appLock.getAppName());
        // A missing key reads as an empty set, so an app that was never toggled shows as unlocked.
        switchLock.setChecked(sharedPreferences.getStringSet("locked_apps", new HashSet<String>()).contains(strPackageName));
    }

    @OnCheckedChanged(R.id.switch_lock)
    protected void lock(boolean checked) {
        // The set returned by getStringSet must not be changed, so a new one is written.
        Set<String> lockedApps = new HashSet<>(sharedPreferences.getStringSet("locked_apps", new HashSet<String>()));
        if (checked) {
            // Set semantics make repeats harmless: adding a package already present still leaves
            // one copy, and removing an absent one changes nothing.
            lockedApps.add(strPackageName);
        } else {
            lockedApps.remove(strPackageName);
        }
        // Example: stored {a}; checking b writes {a, b}; then unchecking a writes {b}.
        sharedPreferences.edit().putStringSet("locked_apps", lockedApps).apply();
    }
}
