/*
 * Shows a timed three-step scan screen, then slides in a result panel. onCreate binds to
 * LocalVPNService and starts the chain: a 5000 ms domain-text animation, then two 500 ms Handler
 * delays. Each step marks its row with a check image and the not-found text, because every step
 * passes false. When the collapse animation ends, the VPN is stopped if bound, the result layout
 * is inflated into parent and slid up, and an AntiMiningResult is built. Its EventBus registration
 * follows onResume and onPause, while finish() and onDestroy share mConnection to release the
 * service binding.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.arch.lifecycle.Lifecycle;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Set;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.ads.AdManager;
import ixnenor.qwerty.com.antiming.LocalVPNService;
import ixnenor.qwerty.com.util.Logger;
import ixnenor.qwerty.com.util.Utils;
import ixnenor.qwerty.com.util.animation.AnimationHelper;

public class AntiMiningActivity extends AppCompatActivity {

    /**
     * Length of the domain-text animation in milliseconds; SECONDS derives from it as 5000 / 1000
     * = 5.
     */
    private static final long TIME_TO_SEARCH = 5000;
    private static final long SECONDS = TIME_TO_SEARCH / 1000;

    @BindView(R.id.ll_scan)
    protected ViewGroup llScan;

    @BindView(R.id.tv_scan_coinhaive)
    protected TextView tvScanCoinHaive;

    @BindView(R.id.img_coinhaive)
    protected ImageView imgCoinhaiveCheck;

    @BindView(R.id.tv_fireball)
    protected TextView tvScanFireball;

    @BindView(R.id.img_fireball)
    protected ImageView imgFireballCheck;

    @BindView(R.id.tv_rig_ek)
    protected TextView tvScanRigEk;

    @BindView(R.id.img_rig_ek)
    protected ImageView imgRigEk;

    @BindView(R.id.tv_domain_scan)
    protected TextView tvDomainScan;

    @BindView(R.id.rl_shiet_to_gone)
    protected ViewGroup rlScanToGone;

    @BindView(R.id.img_spinner)
    protected ImageView imgSpinner;

    @BindView(R.id.parent)
    protected ViewGroup parent;

    private Handler handler;
    private AntiMiningResult antiMiningResult;

    /**
     * Set only by the connection callback and cleared on disconnect; binding is asynchronous, so
     * it can still be null while the scan runs, and every use checks it first.
     */
    private LocalVPNService localVpnSer = null;
    /**
     * Start time taken in onCreate; finish() logs whole seconds since then, e.g. 12700 ms elapsed
     * logs 12 because of integer division.
     */
    private long currentTime;
    /**
     * Set to null by finish() after unbinding, which is how onDestroy knows the binding was
     * already released.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder binder) {
            localVpnSer = ((LocalVPNService.LocalVPNServiceBinder) binder).getServiceInstance();
        }

        public void onServiceDisconnected(ComponentName className) {
            localVpnSer = null;
        }
    };

    @OnClick(R.id.btn_back)
    protected void back(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, R.anim.no_change_activity);
        setContentView(R.layout.activity_anti_mining);
        ButterKnife.bind(this);

        Logger.logFacebookEvent("B click antiminer");

        currentTime = System.currentTimeMillis();

        //get state vpn
        Intent intentService = new Intent(AntiMiningActivity.this, LocalVPNService.class);
        // BIND_AUTO_CREATE creates the service if needed; localVpnSer stays null until
        // onServiceConnected runs later.
        bindService(intentService, mConnection, BIND_AUTO_CREATE);

        // Created before the scan starts because the later steps post to it; it uses the looper of
        // the thread running onCreate.
        handler = new Handler();
        startScanCoinHaive();
    }

    private void startScanCoinHaive(){
        Set<String> domains = Utils.getHashSetFromRes(this, R.array.domains);
        // One 0 to 360 degree turn per 1000 ms, repeating without end; the animator is started and
        // not kept, so nothing here stops it.
        AnimationHelper.rotateInfinityRepeat(imgSpinner, ValueAnimator.INFINITE, 0f, 360f, 1000).start();
        // Cycles the domain list from resources through tvDomainScan for TIME_TO_SEARCH ms; the
        // end callback is the only thing that advances to the next step.
        AnimationHelper.animatingTvDomains(domains, tvDomainScan, TIME_TO_SEARCH, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                coinHaiveFinished(false);
            }
        });
    }

    /**
     * Each finished step marks its own row and then starts the next, giving the fixed order
     * coinhaive, fireball, rig ek, then showResult.
     */
    private void coinHaiveFinished(boolean found){
        oneScanFinished(found, tvScanCoinHaive, imgCoinhaiveCheck, "coinhaive script found");
        startScanFireball();
    }

    private void startScanFireball()
    {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fireballFinished(false);
            }
        }, 500);
    }

    private void fireballFinished(boolean found)
    {
        oneScanFinished(found, tvScanFireball, imgFireballCheck, "fireball script found");
        startScanRigEk();
    }

    private void startScanRigEk(){
        // The native ad load begins before the result panel exists; AntiMiningResult subscribes to
        // NativeAppInstallAdEvent as sticky, so an ad event posted before it registers can still
        // reach it.
        AdManager.loadAdmobNativeAd(this);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rigEkFinished(false);
            }
        }, 500);
    }

    private void rigEkFinished(boolean found){
        oneScanFinished(found, tvScanRigEk, imgRigEk, "rig ek script found");
        showResult();
    }

    private void showResult()
    {
        tvDomainScan.setVisibility(View.GONE);
        // The result panel is built only after this animator, which runs rlScanToGone from 1 to 0
        // together with llScan, reports its end.
        Animator animator = AnimationHelper.antiminingAnimation(rlScanToGone, 1, 0, llScan);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startAntimingResult();
            }
        });
        animator.start();
    }

    private void startAntimingResult()
    {
        // Skipped if the binding has not connected yet; finish() checks again.
        if (localVpnSer != null){
            localVpnSer.stopLocalVpn();
        }

        // Inflated with attachToRoot false and then added explicitly, so the result view joins
        // parent's existing children.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_anti_mining_result, parent, false);
        parent.addView(view);

        // parent is first moved one full display height down, then slideUp brings it back over 550
        // ms, so the screen enters from below.
        parent.setTranslationY(Utils.getDisplayHeight(this));
        AnimationHelper.slideUp(parent, Utils.getDisplayHeight(this), 550).start();

        // back() from the result panel goes through finish(), running the same VPN stop and unbind
        // as the back button.
        antiMiningResult = new AntiMiningResult(parent, new AntiMiningResult.ResultListener() {
            @Override
            public void back() {
                finish();
            }
        });
        // A scan that ends while the screen is in front registers here; otherwise onResume does.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)){
            antiMiningResult.register();
        }
    }


    /**
     * The check image is always set; only when foundScript is true is the event logged, the text
     * recoloured and the found string shown.
     */
    private void oneScanFinished(boolean foundScript, TextView tv, ImageView img, String event)
    {
        img.setImageDrawable(getResources().getDrawable(R.drawable.check_on));
        if (foundScript){
            Logger.logFacebookEvent(event);
            tv.setTextColor(getResources().getColor(R.color.alert_mining));
            tv.setText(getString(R.string.found_script));
        } else {
            tv.setText(getString(R.string.script_not_found));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // antiMiningResult stays null until the scan sequence ends, so earlier resumes and pauses
        // skip EventBus registration; a scan that ends while paused registers here.
        if (antiMiningResult != null){
            antiMiningResult.register();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with registration in onResume or startAntimingResult, so the result receives no
        // EventBus events while the screen is paused.
        if (antiMiningResult != null){
            antiMiningResult.unregister();
        }
    }

    @Override
    public void finish() {
        // super.finish() only requests teardown, so the cleanup below still runs on this instance.
        super.finish();
        if (localVpnSer != null){
            localVpnSer.stopLocalVpn();
        }
        // mConnection is cleared once unbound, so a second finish() does not unbind again.
        if (mConnection != null){
            unbindService(mConnection);
            mConnection = null;
        }
        Logger.logFacebookEvent("Back from mininig " + (System.currentTimeMillis() - currentTime) / 1000);
        // Repeated here so the closing transition also uses no_change_activity.
        overridePendingTransition(0, R.anim.no_change_activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed without finish(), for example on rotation: the binding is released here.
        if (mConnection != null){
            unbindService(mConnection);
        }
    }
}
