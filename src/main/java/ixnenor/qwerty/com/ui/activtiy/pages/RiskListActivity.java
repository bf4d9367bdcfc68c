/*
 * Shows risky and trusted items on two pager pages, hands both page fragments the bound
 * MonitorShieldService, and turns AlertAppActivity results into EventBus events that the pages
 * react to. onCreate builds the pager before binding the service; the connection callback then
 * gives the service to both fragments, and onStart repeats that handoff unless the last result
 * came from the alert screen. addToUserList opens that screen for an item, removeFromUserList
 * drops an item from the service's list, and onActivityResult maps each result code to an add, a
 * rescan or a settings re-check. monSer is null until the service connects and again after it
 * disconnects.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.phoneinfo.model.DebugUSBEnabledProblem;
import ixnenor.qwerty.com.phoneinfo.model.UnknownAppEnabledProblem;
import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;
import ixnenor.qwerty.com.service.MonitorShieldService;
import ixnenor.qwerty.com.ui.adapter.pageradapter.RiskAppsPageAdapter;
import ixnenor.qwerty.com.ui.fragment.BaseRiskTrustedFragment;
import ixnenor.qwerty.com.util.Utils;
import ixnenor.qwerty.com.util.event.AddItemListEvent;
import ixnenor.qwerty.com.util.event.AlertAppClickEvent;
import ixnenor.qwerty.com.util.event.RemoveItemListEvent;
import ixnenor.qwerty.com.util.event.ScanIProblemRiskEvent;

public class RiskListActivity extends AppCompatActivity {

    /**
     * Page indexes passed to riskPageAdapter.getItem; both pages are cast to
     * BaseRiskTrustedFragment.
     */
    private static final int TRUSTED_FRAGMENT  = 1;
    private static final int RISK_FRAGMENT  = 0;

    @BindView(R.id.navigation)
    protected NavigationTabStrip navigationTabStrip;
    @BindView(R.id.vp_risk)
    protected ViewPager viewPager;

    private MonitorShieldService monSer = null;
    private RiskAppsPageAdapter riskPageAdapter;

    @OnClick(R.id.btn_back)
    protected void back(){
        finish();
    }

    /**
     * Returns null before the service connects or after it disconnects.
     */
    public MonitorShieldService getMonSer() {
        return monSer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 gives this activity no enter animation, while the activity underneath plays
        // no_change_activity; finish uses the same pair on the way out.
        overridePendingTransition(0,R.anim.no_change_activity);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        // initVp runs before bindService, so riskPageAdapter exists by the time the asynchronous
        // connection callback uses it.
        initVp();
        Intent intent = new Intent(this, MonitorShieldService.class);
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Hands the service to the fragments again when the activity comes back, except after a
        // REQUEST_CODE_FOR_APP result with data, which sets isResult.
        if (monSer != null  && riskPageAdapter != null) {
            if (!isResult) {
                ((BaseRiskTrustedFragment) riskPageAdapter.getItem(TRUSTED_FRAGMENT)).onServiceConnected(monSer);
                ((BaseRiskTrustedFragment) riskPageAdapter.getItem(RISK_FRAGMENT)).onServiceConnected(monSer);
            }
        }
    }

    private void initVp() {
        // Built on the support fragment manager and kept in a field, so getItem can fetch the
        // fragments later.
        riskPageAdapter = new RiskAppsPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(riskPageAdapter);
        // Keeps pages up to two away from the current one alive, so the fragments handed the
        // service are not torn down by swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        navigationTabStrip.setViewPager(viewPager);
    }

    public void removeFromUserList(IProblem iProblem, int position){
        // The service list changes first, so the event carries the set as it stands after the
        // removal, copied into a new ArrayList along with the row position.
        monSer.removeFromList(iProblem);
        EventBus.getDefault().post(new RemoveItemListEvent(position, new ArrayList<>(monSer.getMenacesCacheSet().getSet())));
    }

    /**
     * REQUEST_CODE_FOR_APP pairs with the check in onActivityResult. The event is sticky, so
     * subscribers that register after this call still receive it.
     */
    public void addToUserList(IProblem iProblem, int position){
        startActivityForResult(AlertAppActivity.getAlertAppIntent(this, position), AlertAppActivity.REQUEST_CODE_FOR_APP);
        EventBus.getDefault().postSticky(new AlertAppClickEvent(iProblem, position));
    }

    /**
     * Set to true by a REQUEST_CODE_FOR_APP result that carries data and to false by any other
     * result; onStart reads it.
     */
    private boolean isResult = false;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AlertAppActivity.REQUEST_CODE_FOR_APP && data != null) {
            isResult = true;
            // A missing KEY_POSITION extra yields -1, which is treated as a failure and shows the
            // error toast.
            int  pos = data.getIntExtra(AlertAppActivity.KEY_POSITION, -1);
            if (pos == - 1){
                showError();
            }else {
                // Trust posts the user white list, bad is an error, uninstall posts the menace set,
                // and solve re-checks the system settings.
                switch (resultCode) {
                    case AlertAppActivity.RESULT_CODE_TRUST:
                        // Sends the position with a copy of the user white list as it stands now.
                        EventBus.getDefault().post(new AddItemListEvent(pos, new ArrayList<>(monSer.getUserWhiteList().getSet())));
                        break;
                    case AlertAppActivity.RESULT_CODE_BAD:
                        showError();
                        break;
                    case AlertAppActivity.RESULT_CODE_UNINSTALL:
                        // Uninstall sends the whole current menace set rather than a single
                        // position.
                        EventBus.getDefault().post(new ScanIProblemRiskEvent(monSer.getMenacesCacheSet().getSet()));
                        break;
                    case AlertAppActivity.RESULT_CODE_SOLVE_PROBLEM:
                        // Each check runs on its own. If both settings are now off, both problems
                        // leave the set and the risk page reloads from it.
                        if (monSer != null) {
                            if (!Utils.checkIfUnknownAppIsEnabled(this) && monSer.getMenacesCacheSet().contains(new UnknownAppEnabledProblem())) {
                                monSer.getMenacesCacheSet().removeItem(new UnknownAppEnabledProblem());
                                // Each removal is written out and announced at once, so with both
                                // settings off the set is written twice and two
                                // ScanIProblemRiskEvent posts go out.
                                monSer.getMenacesCacheSet().writeToJSON();
                                EventBus.getDefault().post(new ScanIProblemRiskEvent(monSer.getMenacesCacheSet().getSet()));
                            }
                            if (!Utils.checkIfUSBDebugIsEnabled(this) && monSer.getMenacesCacheSet().contains(new DebugUSBEnabledProblem())) {
                                monSer.getMenacesCacheSet().removeItem(new DebugUSBEnabledProblem());
                                monSer.getMenacesCacheSet().writeToJSON();
                                EventBus.getDefault().post(new ScanIProblemRiskEvent(monSer.getMenacesCacheSet().getSet()));
                            }
                        }
                        break;
                }
            }
        }else {
            isResult = false;
        }
    }

    private void showError(){
        // Shared by the missing-position and RESULT_CODE_BAD cases.
        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,R.anim.no_change_activity);
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast assumes the binder is a MonitorShieldLocalBinder, which gives direct access
            // to the service object.
            monSer = ((MonitorShieldService.MonitorShieldLocalBinder) service).getServiceInstance();
            // Posted to the pager, so the pages exist and have registered for the events.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    ((BaseRiskTrustedFragment) riskPageAdapter.getItem(TRUSTED_FRAGMENT)).onServiceConnected(monSer);
                    ((BaseRiskTrustedFragment) riskPageAdapter.getItem(RISK_FRAGMENT)).onServiceConnected(monSer);
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Later uses of monSer then see null; onStart checks for it before handing the service
            // out.
            monSer = null;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bound in onCreate, so unbound here even if the service never connected.
        unbindService(mConnection);
    }
}
