/*
 * Requires subclasses to accept the MonitorShieldService instance through onServiceConnected.
 */
package ixnenor.qwerty.com.ui.fragment;

import android.support.v4.app.Fragment;

import ixnenor.qwerty.com.service.MonitorShieldService;

public abstract class BaseRiskTrustedFragment extends Fragment {

    public abstract void onServiceConnected(MonitorShieldService service);



}
