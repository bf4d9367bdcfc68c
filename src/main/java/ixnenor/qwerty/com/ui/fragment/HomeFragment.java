/*
 * Home screen whose buttons each open another screen, with enableBtn blocking a second launch
 * until the screen resumes or a dialog or result callback resets it. Each onResume reloads a
 * banner ad and binds MonitorShieldService; onPause unbinds it. The connection stores the service
 * for the app lock button and fills the risk label from its cached set. The anti-mining button
 * asks for VPN consent, then starts LocalVPNService and AntiMiningActivity from onActivityResult.
 */
package ixnenor.qwerty.com.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.antiming.LocalVPNService;
import ixnenor.qwerty.com.service.MonitorShieldService;
import ixnenor.qwerty.com.ui.activtiy.pages.AntiMiningActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.AppLockCreatePasswordActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.AppLockScreenActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.ManagerActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.RiskListActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.ScanningProgressActivity;
import ixnenor.qwerty.com.ui.dialog.DialogHelper;
import ixnenor.qwerty.com.util.PreferenceUtils;
import ixnenor.qwerty.com.util.Utils;
import ixnenor.qwerty.com.util.animation.AnimationHelper;

public class HomeFragment extends BaseFragment {
    /**
     * Matched in onActivityResult; startVPN also passes it directly when no consent dialog is
     * needed.
     */
    private static final int VPN_REQUEST_CODE = 15;

    @BindView(R.id.rl_main)
    protected ViewGroup viewGroupParent;
    @BindView(R.id.btn_scan)
    protected ViewGroup btnScan;
    @BindView(R.id.btn_app_lock)
    protected ViewGroup btnAppLock;
    @BindView(R.id.btn_risk_apps)
    protected ViewGroup btnRiskApps;
    @BindView(R.id.btn_manager)
    protected ViewGroup btnManager;
    @BindView(R.id.img_inner_circle)
    protected ImageView imgInnerCircle;
    @BindView(R.id.img_over_circle)
    protected ImageView imgOverCircle;
    @BindView(R.id.banner_container)
    protected ViewGroup bannerContainer;
    @BindView(R.id.tv_apps_ignored)
    protected TextView tvAppsIgnored;

    /**
     * Every button handler clears this. It is set again in onResume, in onActivityResult, when
     * a permission dialog closes and when app lock is tapped before the service has connected.
     */
    private boolean enableBtn = true;
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected; appLock checks it before
     * calling into the service.
     */
    private MonitorShieldService monSer = null;


    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className,
                                       IBinder binder) {

            // The binder is the service's local binder, so the instance is called directly in this
            // process.
            monSer = ((MonitorShieldService.MonitorShieldLocalBinder) binder).getServiceInstance();

            // The label appears only once a scan has been started and the cached set is non-empty,
            // e.g. a set of 3 formats found_risk_app with 3; otherwise it is hidden.
            if (PreferenceUtils.getFirstScan(getContext())) {
                if (monSer.getMenacesCacheSet().getSet().size() > 0) {
                    tvAppsIgnored.setVisibility(View.VISIBLE);
                    tvAppsIgnored.setText(getString(R.string.found_risk_app, monSer.getMenacesCacheSet().getSet().size()));
                } else
                    tvAppsIgnored.setVisibility(View.GONE);
            } else
                tvAppsIgnored.setVisibility(View.GONE);
        }

        public void onServiceDisconnected(ComponentName className) {
            // Android calls this when the service's process is lost, not on unbindService, so
            // after onPause monSer keeps the last instance.
            monSer = null;

        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home, container, false);
        // Fills the @BindView fields and wires the @OnClick and @OnTouch methods through
        // HomeFragment_ViewBinding.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AnimationHelper.initAnimation(imgInnerCircle);
    }

    @OnClick(R.id.btn_scan)
    protected void scan() {
        if (enableBtn) {
            enableBtn = false;
            // The scan screen opens only when the press animation ends, and runWhenActive holds
            // the launch until the next onResume if the state was saved meanwhile.
            AnimationHelper.scanBtnPressed(imgOverCircle, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    runWhenActive(new Runnable() {
                        @Override
                        public void run() {
                            // Setting this flag is what lets the service connection show the risk
                            // count afterwards.
                            PreferenceUtils.setFirstScan(getContext(), true);
                            startActivity(new Intent(getContext(), ScanningProgressActivity.class));
                        }
                    });
                }
            });
        }
    }

    @OnClick(R.id.btn_manager)
    protected void manager() {
        if (enableBtn) {
            enableBtn = false;
            // On API 26 and above usage access is required; the dialog's dismiss callback
            // re-enables the button, while a successful launch leaves it disabled until onResume.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !Utils.isUsageAccessEnabled(getContext())) {
                DialogHelper.showPermissionOne(getActivity(), new DialogHelper.DialogHelperListener() {
                    @Override
                    public void dismiss() {
                        enableBtn = true;
                    }
                });
            } else {
                startActivity(new Intent(getContext(), ManagerActivity.class));
            }
        }
    }

    @OnClick(R.id.btn_app_lock)
    protected void appLock() {
        if (enableBtn) {
            enableBtn = false;
            // Checks run in order: overlay permission on API 23 and above, then usage access on
            // API 22 and above, then a connected service; the first failing check decides the
            // outcome.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && !Settings.canDrawOverlays(getContext())) {
                DialogHelper.showDialogDetected(getActivity(), new DialogHelper.DialogWarningListener() {
                    @Override
                    public void ok() {
                        enableBtn = true;
                    }
                });
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                    && !Utils.isUsageAccessEnabled(getContext())) {
                DialogHelper.showPermissionOne(getActivity(), new DialogHelper.DialogHelperListener() {
                    @Override
                    public void dismiss() {
                        enableBtn = true;
                    }
                });
            } else if (monSer == null) {
                // The service has not connected yet: the tap is ignored and the button works again.
                enableBtn = true;
            } else {
                // A stored password sends the user to the unlock screen, otherwise to password
                // creation; the lock task is started before either.
                SharedPreferences prefs = getContext().getSharedPreferences("App_Lock_Settings", Context.MODE_PRIVATE);
                monSer.startLockAppTask();
                if (prefs.getString("password", null) != null) {
                    //Check if previous password is already exist the go to password checking page.
                    startActivity(new Intent(getContext(), AppLockScreenActivity.class));
                } else {
                    startActivity(new Intent(getContext(), AppLockCreatePasswordActivity.class));
                }
            }
        }
    }

    @OnClick(R.id.btn_risk_apps)
    protected void riskApps() {
        if (enableBtn) {
            enableBtn = false;
            startActivity(new Intent(getContext(), RiskListActivity.class));
        }
    }

    @OnClick(R.id.btn_anti_mining)
    protected void antiMining() {
        if (enableBtn) {
            enableBtn = false;
            // Without a connection only a toast is shown and no VPN step runs.
            if (Utils.hasInternet(getContext())) {
                startVPN();
            } else {
                Toast.makeText(getContext(), getString(R.string.get_interneet), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Scan has no touch handler here; its press effect comes from scanBtnPressed instead.
     */
    @OnTouch(R.id.btn_app_lock)
    protected boolean btn_app_lock(View view, MotionEvent motionEvent) {
        return handleButtonTouch(view, motionEvent);
    }

    @OnTouch(R.id.btn_risk_apps)
    protected boolean btn_risk_apps(View view, MotionEvent motionEvent) {
        return handleButtonTouch(view, motionEvent);
    }

    @OnTouch(R.id.btn_manager)
    protected boolean btn_manager(View view, MotionEvent motionEvent) {
        return handleButtonTouch(view, motionEvent);
    }

    @OnTouch(R.id.btn_anti_mining)
    protected boolean anti_mining(View view, MotionEvent motionEvent) {
        return handleButtonTouch(view, motionEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen builds and requests a new banner.
        initBanner();
        enableBtn = true;
        Intent intent = new Intent(getContext(), MonitorShieldService.class);
        // BIND_AUTO_CREATE starts the service if needed; the connection callback arrives later, so
        // a tap right after resume can still see monSer as null.
        getContext().bindService(intent, mConnection,
                Context.BIND_AUTO_CREATE);
    }


    private void initBanner() {
        // Stays hidden until onAdLoaded; a failed load keeps it hidden.
        bannerContainer.setVisibility(View.GONE);
        final AdView bannerAds = new AdView(getContext());
        bannerAds.setAdSize(AdSize.BANNER);
        bannerAds.setAdUnitId(getString(R.string.admob_banner));

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        bannerAds.loadAd(adRequest);
        bannerAds.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                bannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                bannerContainer.setVisibility(View.VISIBLE);
            }
        });
        // Removing old children drops the banner from the previous resume so only one remains.
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerAds);
    }


    private void startVPN() {
        // VpnService.prepare returns null when consent was already granted, or an intent for the
        // system consent dialog otherwise.
        Intent vpnIntent = VpnService.prepare(getContext());
        if (vpnIntent != null)
            startActivityForResult(vpnIntent, VPN_REQUEST_CODE);
        else
            onActivityResult(VPN_REQUEST_CODE, Activity.RESULT_OK, null);
    }

    @Override
    public void onActivityResult(int req, int res, Intent result) {
        super.onActivityResult(req, res, result);
        // Only an accepted VPN request starts the service and screen; the button is re-enabled for
        // any request code or result, including a declined dialog.
        if (req == VPN_REQUEST_CODE)
            if (res == Activity.RESULT_OK) {
                getActivity().startService(new Intent(getContext(), LocalVPNService.class));
                startActivity(new Intent(getContext(), AntiMiningActivity.class));
            }
        enableBtn = true;
    }


    @Override
    public void onPause() {
        // Matches the bindService in onResume, keeping binds and unbinds paired one to one.
        super.onPause();
        // Bound in every onResume, so unbound here even if the service has not connected.
        getContext().unbindService(mConnection);
    }
}
