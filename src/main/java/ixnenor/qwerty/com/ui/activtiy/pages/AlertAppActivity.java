/*
 * Shows the details of one flagged problem and returns the user's choice to the caller as a result
 * code carrying the problem's position. The launch intent must carry a position, but the problem
 * itself arrives through the sticky AlertAppClickEvent when the activity registers in onStart.
 * initRv branches on the problem type: an app problem fills a permission list and offers
 * uninstall, while a system problem fills a warning card and offers a fix action. Trusting, fixing
 * or a confirmed uninstall each finish with their own result code, and ad events update the list's
 * ad slot.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.ads.AdManager;
import ixnenor.qwerty.com.phoneinfo.InfoHelper;
import ixnenor.qwerty.com.phoneinfo.model.AppProblem;
import ixnenor.qwerty.com.phoneinfo.model.DebugUSBEnabledProblem;
import ixnenor.qwerty.com.phoneinfo.model.PermissionData;
import ixnenor.qwerty.com.phoneinfo.model.SystemProblem;
import ixnenor.qwerty.com.phoneinfo.model.UnknownAppEnabledProblem;
import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;
import ixnenor.qwerty.com.ui.adapter.AppPermissionsAdapter;
import ixnenor.qwerty.com.ui.dialog.DialogHelper;
import ixnenor.qwerty.com.util.Utils;
import ixnenor.qwerty.com.util.animation.AnimationHelper;
import ixnenor.qwerty.com.util.event.AlertAppClickEvent;
import ixnenor.qwerty.com.util.event.TrustAppEvent;
import ixnenor.qwerty.com.util.event.ad.FbAdLoadedEvent;

public class AlertAppActivity extends AppCompatActivity {
    /**
     * Request code for the system uninstall screen, matched in onActivityResult.
     */
    private static final int REQUEST_CODE = 101;

    @BindView(R.id.tv_som_went_wrong)
    protected TextView tvSomWentWrong;
    @BindView(R.id.rv_permissions)
    protected RecyclerView rvPermissions;
    @BindView(R.id.img_icon)
    protected ImageView imgIcon;
    @BindView(R.id.btn_uninstall)
    protected Button btnUninstall;
    @BindView(R.id.item_perm)
    protected ViewGroup itemPermission;

    @BindView(R.id.iv_warning_icon)
    protected ImageView imgWarningIcon;
    @BindView(R.id.tv_warning_title)
    protected TextView tvWarningTitle;
    @BindView(R.id.tv_warning_detail)
    protected TextView tvWarningDetail;
    @BindView(R.id.tv_name_application)
    protected TextView tvName;

    @BindView(R.id.img_circle_1)
    protected ImageView imgCircle1;
    @BindView(R.id.img_circle_2)
    protected ImageView imgCircle2;
    @BindView(R.id.img_circle_3)
    protected ImageView imgCircle3;

    private AppPermissionsAdapter adapter;
    private List<PermissionData> list;
    /**
     * Extra key used both for the incoming position and for the position sent back with each
     * result.
     */
    public static final String KEY_POSITION = "key_position";
    public static final int REQUEST_CODE_FOR_APP = 10;
    /**
     * Result codes 900 to 903 name the way the screen was closed; RESULT_CODE_BAD is set without a
     * position extra because none was supplied.
     */
    public static final int RESULT_CODE_TRUST = 900;
    public static final int RESULT_CODE_BAD = 901;
    public static final int RESULT_CODE_UNINSTALL = 902;
    public static final int RESULT_CODE_SOLVE_PROBLEM = 903;
    /**
     * Read from the intent in onCreate, then overwritten by each AlertAppClickEvent.
     */
    private int position;
    /**
     * Set only by AlertAppClickEvent; trust and onActivityResult rely on it having arrived.
     */
    private IProblem iProblem;

    public static Intent getAlertAppIntent(Context context, int position) {
        Intent intent = new Intent(context, AlertAppActivity.class);
        intent.putExtra(KEY_POSITION, position);
        return intent;
    }

    @OnClick(R.id.btn_back)
    protected void back() {
        finish();
    }

    @OnClick(R.id.btn_trust)
    protected void trust() {
        // Only after confirmation is the TrustAppEvent posted and the screen closed with
        // RESULT_CODE_TRUST.
        DialogHelper.showWarning(this, getString(R.string.wan_trust_application), new DialogHelper.DialogWarningListener() {
            @Override
            public void ok() {
                EventBus.getDefault().post(new TrustAppEvent(iProblem));
                finishWithResult(RESULT_CODE_TRUST);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the same call in finish, so entering and leaving share one transition
        // animation.
        overridePendingTransition(0, R.anim.no_change_activity);
        setContentView(R.layout.activity_alert_app);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // -1 is the default for a missing extra, so a launch without a position, or with -1, ends
        // at once with RESULT_CODE_BAD.
        if (intent == null || intent.getIntExtra(KEY_POSITION, -1) == -1) {
            setResult(RESULT_CODE_BAD);
            finish();
            return;
        }
        position = intent.getIntExtra(KEY_POSITION, -1);
        list = new ArrayList<>();
        adapter = new AppPermissionsAdapter(list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPermissions.setLayoutManager(layoutManager);
        rvPermissions.setHasFixedSize(false);
        rvPermissions.setAdapter(adapter);
        // Starts the animation returned for the three circle images.
        AnimationHelper.rotateCircles(imgCircle1, imgCircle2, imgCircle3).start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so every return to the foreground registers
        // again and sticky events are delivered again.
        EventBus.getDefault().register(this);
    }

    /**
     * The event's position replaces the one from the intent, and its problem drives everything
     * that is shown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AlertAppClickEvent event) {
        position = event.position;
        iProblem = event.iProblem;
        initRv(event.iProblem);
    }

    private void initRv(final IProblem iProblem) {
        tvSomWentWrong.setVisibility(View.GONE);
        // Any type other than AppProblem is cast to SystemProblem.
        if (iProblem.getType() == IProblem.ProblemType.AppProblem) {
            imgIcon.setImageDrawable(Utils.getIconFromPackage(iProblem.getPackageName(), AlertAppActivity.this));
            initAppProblem((AppProblem) iProblem);
            btnUninstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the system uninstall screen for the package; the outcome is checked in
                    // onActivityResult, not taken from the result code.
                    Uri packageUri = Uri.fromParts("package", iProblem.getPackageName(), null);
                    Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
                    startActivityForResult(intent, REQUEST_CODE);
                }
            });
        } else {
            final SystemProblem systemProblem = (SystemProblem) iProblem;
            imgIcon.setImageDrawable(systemProblem.getIcon(this));
            btnUninstall.setText(getString(R.string.solve));
            btnUninstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Runs the problem's own action, then closes with RESULT_CODE_SOLVE_PROBLEM
                    // without checking whether the action succeeded.
                    systemProblem.doAction(AlertAppActivity.this);
                    finishWithResult(RESULT_CODE_SOLVE_PROBLEM);
                }
            });
            itemPermission.setVisibility(View.VISIBLE);
            rvPermissions.setVisibility(View.GONE);
            tvName.setText(systemProblem.getTitle(this));
            // Only "usb" and "unknownApp" fill the warning card; the cast selects the matching
            // initSysProblem overload, and any other string leaves the card as laid out.
            switch (systemProblem.getSerializationTypeString()) {
                case "usb":
                    initSysProblem((DebugUSBEnabledProblem) systemProblem);
                    break;
                case "unknownApp":
                    initSysProblem((UnknownAppEnabledProblem) systemProblem);
                    break;
            }
        }
    }

    private void initSysProblem(DebugUSBEnabledProblem systemProblem) {
        imgWarningIcon.setImageDrawable(systemProblem.getIcon(this));
        tvWarningDetail.setText(systemProblem.getDescription(this));
        tvWarningTitle.setText(systemProblem.getTitle(this));
    }

    private void initSysProblem(UnknownAppEnabledProblem systemProblem) {
        imgWarningIcon.setImageDrawable(systemProblem.getIcon(this));
        tvWarningDetail.setText(systemProblem.getDescription(this));
        tvWarningTitle.setText(systemProblem.getTitle(this));
    }

    private void initAppProblem(AppProblem iProblem) {
        rvPermissions.setVisibility(View.VISIBLE);
        tvName.setText(Utils.getAppNameFromPackage(this, iProblem.getPackageName()));
        // Copies are taken so the entries added below do not change the problem's own lists.
        List<PermissionData> permissions = new ArrayList<>(iProblem.getPermissionData());
        List<?> activities = new ArrayList<>(iProblem.getActivityData());
        if (activities.size() > 0) {
            // Extra rows are added as PermissionData with the keys "ads" and "not_from_gp", so the
            // adapter shows them alongside real permissions.
            permissions.add(new PermissionData("ads", 0));
        }
        if (!iProblem.getInstalledThroughGooglePlay()) {
            permissions.add(new PermissionData("not_from_gp", 0));
        }
        // Sticky events are redelivered on every onStart, so without this check the rows would be
        // appended again. Example: returning from the uninstall screen with the app still
        // installed re-registers, initRv runs again, the first row is already in list by
        // PermissionData's equals, and nothing is added.
        if (permissions.size() > 0 && list.contains(permissions.get(0))) {
            return;
        }
        list.addAll(permissions);
        adapter.setList(list);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(FbAdLoadedEvent event) {

        // Without a connection the ad slot is removed rather than filled.
        if (!Utils.hasInternet(AlertAppActivity.this)) {
            adapter.removeAd();
            return;
        }
        adapter.setAd(event.nativeAd);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            // The package is checked directly; only if it is gone does the screen close with
            // RESULT_CODE_UNINSTALL, otherwise it stays open.
            boolean appInstalled = InfoHelper.appInstalled(iProblem.getPackageName(), this);
            if (!appInstalled && adapter != null) {
                finishWithResult(RESULT_CODE_UNINSTALL);
            }
        }
    }


    private void finishWithResult(int result) {
        Intent intent = new Intent();
        // Every result except RESULT_CODE_BAD carries the position, so the caller knows which
        // entry was handled.
        intent.putExtra(KEY_POSITION, position);
        setResult(result, intent);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping delivery while the screen is not visible; the sticky events come back on the
        // next onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Each close of this screen requests a new ad after super.finish() has run.
        AdManager.loadFacebookAd(this);
        overridePendingTransition(0, R.anim.no_change_activity);
    }
}
