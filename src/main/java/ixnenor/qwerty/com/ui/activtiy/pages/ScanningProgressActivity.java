/*
 * Drives a scan through FakeScanHelper over the installed packages and cached problems, then turns
 * the progress area into a list of the problems found, which the user can act on one by one. Once
 * the service connects, it posts a ScanIProblemEvent with all apps and the menace set; this
 * activity receives it, builds the list and starts FakeScanHelper only once. PackageEvent and
 * IProblemEvent updates drive the package count and the three risk counters, and FinishScanEvent
 * reveals the result list after a short delay. Tapping a row opens AlertAppActivity, and
 * onActivityResult removes handled rows, treating adapter position p as list index p minus 1.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.phoneinfo.InfoHelper;
import ixnenor.qwerty.com.phoneinfo.model.DebugUSBEnabledProblem;
import ixnenor.qwerty.com.phoneinfo.model.UnknownAppEnabledProblem;
import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;
import ixnenor.qwerty.com.service.MonitorShieldService;
import ixnenor.qwerty.com.ui.adapter.AlertAppAdapter;
import ixnenor.qwerty.com.ui.fragment.interfaces.ItemListener;
import ixnenor.qwerty.com.util.FakeScanHelper;
import ixnenor.qwerty.com.util.Utils;
import ixnenor.qwerty.com.util.animation.AnimationHelper;
import ixnenor.qwerty.com.util.event.AlertAppClickEvent;
import ixnenor.qwerty.com.util.event.FinishScanEvent;
import ixnenor.qwerty.com.util.event.IProblemEvent;
import ixnenor.qwerty.com.util.event.PackageEvent;
import ixnenor.qwerty.com.util.event.ScanIProblemEvent;

public class ScanningProgressActivity extends BaseActivity implements ItemListener, FakeScanHelper.JumpListener {

    private MonitorShieldService monSer = null;
    /**
     * Problems shown in the list; the adapter is built on this same list, so removing from it and
     * then notifying the adapter keeps both in step.
     */
    private List<IProblem> list;
    private List<PackageInfo> packageInfoList;
    private AlertAppAdapter adapter;

    @BindView(R.id.rv_apps)
    protected RecyclerView rvApps;
    @BindView(R.id.tv_scanning_progress)
    protected TextView tvProgress;
    @BindView(R.id.img_quarte_circle)
    protected ImageView imgProgress;
    @BindView(R.id.rl_scanning_proc)
    protected ViewGroup rlScanningProc;
    @BindView(R.id.rl_list)
    protected RelativeLayout rlList;
    @BindView(R.id.ll_parent)
    protected ViewGroup llParent;
    @BindView(R.id.rl_found_risk)
    protected RelativeLayout rlFoundRisk;
    @BindView(R.id.ll_info)
    protected LinearLayout llInfo;
    @BindView(R.id.tv_found_risk)
    protected TextView tvFoundRisk;
    @BindView(R.id.btn_skip_all)
    protected Button btnSkipAll;
    @BindView(R.id.tv_empty_list)
    protected TextView tvEmptyList;
    @BindView(R.id.tv_package_name)
    protected TextView tvPackageName;
    @BindView(R.id.vg_jump)
    protected ViewGroup viewGroupJump;
    @BindView(R.id.tv_medium_risk)
    protected TextView tvMediumRisk;
    @BindView(R.id.tv_high_risk)
    protected TextView tvHighRisk;
    @BindView(R.id.tv_system_risk)
    protected TextView tvSystemRisk;

    /**
     * Touches on the skip button go to scaleOnTouch, and its result is returned as the touch
     * listener's result; the click itself is handled by skipAll.
     */
    @OnTouch(R.id.btn_skip_all)
    protected boolean skip(View v, MotionEvent event){
        return scaleOnTouch(v, event);
    }

    @OnClick(R.id.btn_skip_all)
    protected void skipAll(){
        finish();
    }

    @OnClick(R.id.btn_back)
    protected void back(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0,R.anim.no_change_activity);
        setContentView(R.layout.activity_scanning_progress);
        ButterKnife.bind(this);
        Intent intent = new Intent(this, MonitorShieldService.class);
        // onServiceConnected comes on the main thread after onCreate returns, so the register call
        // below is in place before the connection posts its ScanIProblemEvent.
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        AnimationHelper.initAnimation(imgProgress);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScanIProblemEvent event){
        // Copied, so later row removals don't touch the event's collection.
        list = new ArrayList<>(event.listMenaces);
        packageInfoList = event.allPackages;
        initRv();
        // A repeat ScanIProblemEvent, such as after reconnecting, rebuilds the list but does not
        // start a second scan.
        if (!isStarted) {
            FakeScanHelper.startScan(packageInfoList, list, this);
            isStarted = true;
        }
    }


    private int countMediumRisk = 0;
    private int countHighRisk = 0;
    private int countAllPackages = 0;
    private int countSystemRisk = 0;
    /**
     * The counters only climb for the life of the activity and are never reset.
     */
    private boolean isStarted = false;

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PackageEvent event){
        tvPackageName.setText(event.dataDir);
        // Pre-increment, so the first package shows 1.
        tvProgress.setText((++countAllPackages) + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IProblemEvent event){
        // isDangerous is tested first, so a dangerous app problem counts as high risk, not medium;
        // anything that is neither counts as a system risk.
        if (event.iProblem.isDangerous()){
            // Passes the new count and this activity as the JumpListener, whose onSetText writes a
            // value into a given TextView.
            FakeScanHelper.jumpTv(this, viewGroupJump, tvHighRisk, tvProgress, (++countHighRisk), this);
        }else if (event.iProblem.getType() == IProblem.ProblemType.AppProblem) {
            FakeScanHelper.jumpTv(this, viewGroupJump, tvMediumRisk, tvProgress, (++countMediumRisk), this);
        }else {
            FakeScanHelper.jumpTv(this, viewGroupJump, tvSystemRisk, tvProgress, (++countSystemRisk), this);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSetText(TextView tv, int value) {
        // Shows the value as plain decimal text.
        tv.setText(value + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishScanEvent event){
        // The Handler is made on the main thread, since the event is delivered there, and runs the
        // reveal 800 ms after the scan finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rlScanningProc.post(new Runnable() {
                    @Override
                    public void run() {
                        // Made visible before its height is read below.
                        rlList.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        // The list is given its own height plus the progress area's, so it can
                        // take that area's room as well; the MATCH_PARENT height passed above is
                        // overridden here.
                        params.height = rlList.getHeight() + rlScanningProc.getHeight();
                        params.setMargins(0, (int)InfoHelper.convertDpToPixel(20, ScanningProgressActivity.this), 0, 0);
                        rlList.setLayoutParams(params);
                        rlFoundRisk.setVisibility(View.VISIBLE);
                        // The count is the number of problems still in the list.
                        tvFoundRisk.setText(getString(R.string.found_risk_app, list.size()));
                        Animator animator = AnimationHelper.scaleViewLinear(rlScanningProc, rlFoundRisk, rlList, llInfo, 1, 0, btnSkipAll);
                        animator.start();

                        // onActivityResult calls initTv again with the same views after every
                        // handled result.
                        FakeScanHelper.initTv(tvMediumRisk, tvHighRisk, tvSystemRisk, list, btnSkipAll);
                    }
                });
            }
        }, 800);
    }

    private void initRv(){
        // An empty list shows the empty text and creates no adapter; removeItemAdapter then never
        // reaches the adapter, because for pos 1 the size 0 is already <= 0.
        if (list.isEmpty()){
            rvApps.setVisibility(View.GONE);
            tvEmptyList.setVisibility(View.VISIBLE);
        }else {
            rvApps.setVisibility(View.VISIBLE);
            tvEmptyList.setVisibility(View.GONE);
            adapter = new AlertAppAdapter(list, this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvApps.setLayoutManager(linearLayoutManager);
            rvApps.setHasFixedSize(false);
            rvApps.setAdapter(adapter);
        }
    }

    @Override
    public void clickOnItem(IProblem iProblem, int position) {
        // REQUEST_CODE_FOR_APP pairs with onActivityResult. The sticky event is still delivered
        // to subscribers that register later.
        startActivityForResult(AlertAppActivity.getAlertAppIntent(this, position), AlertAppActivity.REQUEST_CODE_FOR_APP);
        EventBus.getDefault().postSticky(new AlertAppClickEvent(iProblem, position));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AlertAppActivity.REQUEST_CODE_FOR_APP && data != null) {
            // A missing KEY_POSITION extra gives -1 and is treated as a failure.
            int  pos = data.getIntExtra(AlertAppActivity.KEY_POSITION, -1);
            if (pos == - 1){
                showError();
            }else {
                // Trust and uninstall drop the item, bad is an error, and solve drops each system
                // problem whose setting is now off.
                switch (resultCode) {
                    case AlertAppActivity.RESULT_CODE_TRUST:
                        removeItemAdapter(pos);
                        break;
                    case AlertAppActivity.RESULT_CODE_BAD:
                        showError();
                        break;
                    case AlertAppActivity.RESULT_CODE_UNINSTALL:
                        removeItemAdapter(pos);
                        break;
                    case AlertAppActivity.RESULT_CODE_SOLVE_PROBLEM:
                        // Both checks run on their own, so one result can remove two items, each
                        // at its own row.
                        if (!Utils.checkIfUnknownAppIsEnabled(this) && monSer.getMenacesCacheSet().contains(new UnknownAppEnabledProblem())) {
                            monSer.getMenacesCacheSet().removeItem(new UnknownAppEnabledProblem());
                            // The service set is saved after each removal, independently of the
                            // rows shown here.
                            monSer.getMenacesCacheSet().writeToJSON();
                            // indexOf plus 1 turns the list index into an adapter row: a problem
                            // at index 2 becomes row 3, and removeItemAdapter removes index 2
                            // again.
                            removeItemAdapter(list.indexOf(new UnknownAppEnabledProblem()) + 1);
                        }
                        if (!Utils.checkIfUSBDebugIsEnabled(this) && monSer.getMenacesCacheSet().contains(new DebugUSBEnabledProblem())) {
                            monSer.getMenacesCacheSet().removeItem(new DebugUSBEnabledProblem());
                            monSer.getMenacesCacheSet().writeToJSON();
                            removeItemAdapter(list.indexOf(new DebugUSBEnabledProblem()) + 1);
                        }
                        break;
                }
                // Runs for every result with a valid position, including RESULT_CODE_BAD and codes
                // that match no case.
                tvFoundRisk.setText(getString(R.string.found_risk_app, list.size()));
                FakeScanHelper.initTv(tvMediumRisk, tvHighRisk, tvSystemRisk, list, btnSkipAll);
            }
        }
    }

    public void removeItemAdapter(int pos){
        // pos is an adapter row, one past the list index. With 3 items, pos 4 gives 3 <= 3 and
        // shows the retry message; pos 3 removes index 2.
        if (list.size() <= pos - 1){
            Snackbar.make(llParent, R.string.try_same_action, Snackbar.LENGTH_SHORT).show();
        }else {
            list.remove(pos - 1);
            adapter.notifyItemRemoved(pos);
            // Row 0 sits before the first list item and is rebound after each removal.
            adapter.notifyItemChanged(0);
            // The last removal swaps the list for the empty text, as initRv does.
            if (list.isEmpty()){
                rvApps.setVisibility(View.GONE);
                tvEmptyList.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showError(){
        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            monSer = ((MonitorShieldService.MonitorShieldLocalBinder) service).getServiceInstance();
            // The event is delivered to this activity's own ScanIProblemEvent subscriber, which
            // builds the list and starts the scan.
            EventBus.getDefault().post(new ScanIProblemEvent(monSer.getAllApps(), monSer.getMenacesCacheSet().getSet()));
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            monSer = null;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so unregister is skipped when no registration exists.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        // Bound in onCreate, so unbound here even if the service never connected.
        unbindService(mConnection);
    }

    @Override
    public void finish() {
        super.finish();
        // Same transition pair as on entry in onCreate.
        overridePendingTransition(0,R.anim.no_change_activity);
    }
}
