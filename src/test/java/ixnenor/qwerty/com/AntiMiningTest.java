/*
 * Robolectric tests for the anti-mining flow started from the main screen. Each test resets shared
 * state through TestSupport, starts the monitor service and builds MainActivity, then gives the
 * shadow connectivity manager a connected Wi-Fi network. The main test taps the button, accepts
 * VPN consent, starts the VPN service by hand, and checks the scan results, the VPN stopping
 * itself, a late ad and leaving the screen. The others cover the domain animation with an empty
 * set and the cases where no internet or refused consent stop everything.
 */
package ixnenor.qwerty.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import ixnenor.qwerty.com.antiming.LocalVPNService;
import ixnenor.qwerty.com.ui.activtiy.MainActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.AntiMiningActivity;
import ixnenor.qwerty.com.util.animation.AnimationHelper;
import ixnenor.qwerty.com.util.event.ad.NativeAppInstallAdEvent;

@RunWith(RobolectricTestRunner.class)
public class AntiMiningTest {

    /**
     * Rebuilt in every setUp; each test destroys it at its end.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.monitorService();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.idle();
        // This must follow the build, because the connectivity manager is taken from main's
        // activity.
        setInternet(true);
    }

    private void setInternet(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) main.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what Utils.hasInternet treats as no connection.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Taps the anti-mining button and answers the VPN consent screen (VpnService.prepare's intent). */
    private void tapAntiMiningAndAnswerConsent(int resultCode) {
        main.get().findViewById(R.id.btn_anti_mining).performClick();
        TestSupport.idle();
        // The consent screen is the activity started for a result, and its intent is kept so the
        // result can be returned for it.
        ShadowActivity.IntentForResult consent = shadowOf(main.get()).getNextStartedActivityForResult();
        assertNotNull("VPN consent asked", consent);
        // The same start is also queued as a plain started activity. It is drained here so later
        // getNextStartedActivity calls see only what the result causes.
        shadowOf(main.get()).getNextStartedActivity();
        // Delivers the chosen result code to the activity with no data intent, as if the consent
        // screen had closed.
        shadowOf(main.get()).receiveResult(consent.intent, resultCode, null);
        TestSupport.idle();
    }

    private boolean vpnServiceStarted() {
        for (Intent intent : shadowOf(TestSupport.app()).getAllStartedServices()) {
            // Any start of the VPN service counts, whatever extras its intent carries.
            if (LocalVPNService.class.getName().equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void scanShowsNoScriptsAndStopsVpn() {
        tapAntiMiningAndAnswerConsent(Activity.RESULT_OK);
        assertTrue(vpnServiceStarted());
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(AntiMiningActivity.class.getName(), opened.getComponent().getClassName());

        // Robolectric only records service starts, so the service is created and given
        // onStartCommand by hand with start id 1.
        LocalVPNService vpn = TestSupport.bindable(LocalVPNService.class);
        vpn.onStartCommand(new Intent(TestSupport.app(), LocalVPNService.class), 0, 1);
        ActivityController<AntiMiningActivity> controller = Robolectric.buildActivity(AntiMiningActivity.class, opened).setup();
        AntiMiningActivity activity = controller.get();
        // After 1 s the scan is still running, so the VPN must not have stopped itself yet.
        TestSupport.idleFor(1000);
        assertFalse(shadowOf(vpn).isStoppedBySelf());

        // Domains run for 5 s, then two 0.5 s checks, then the result slides in.
        TestSupport.idleFor(10000);
        // With nothing flagged during the scan, each of the three script rows must show the
        // not-found text.
        String notFound = activity.getString(R.string.script_not_found);
        for (int id : new int[]{R.id.tv_scan_coinhaive, R.id.tv_fireball, R.id.tv_rig_ek}) {
            assertEquals(notFound, ((TextView) activity.findViewById(id)).getText().toString());
        }
        TextView found = activity.findViewById(R.id.tv_found_risk);
        // Zero found is formatted into the result text. The translation of 0 means the result has
        // finished sliding in.
        assertEquals(activity.getString(R.string.found_scripts_app, 0), found.getText().toString());
        assertTrue(found.isShown());
        assertEquals(0f, activity.findViewById(R.id.parent).getTranslationY(), 0.5f);
        // By now the VPN service has stopped itself, since the scan is over.
        assertTrue(shadowOf(vpn).isStoppedBySelf());

        // an ad that loads once the result is up fills the ad block
        assertFalse(activity.findViewById(R.id.layout_ad).isShown());
        // A sticky post also reaches subscribers that register later, so the ad is shown whenever
        // the activity listens.
        EventBus.getDefault().postSticky(new NativeAppInstallAdEvent(installAd("Miner Guard")));
        TestSupport.idle();
        assertTrue(activity.findViewById(R.id.layout_ad).isShown());
        assertEquals("Miner Guard", ((TextView) activity.findViewById(R.id.tv_ad_title_dialog)).getText().toString());

        activity.findViewById(R.id.tv_back).performClick();
        // ButterKnife ignores clicks (in every test of this JVM) until its posted re-enable runs.
        TestSupport.idle();
        assertTrue(activity.isFinishing());
        // System back during the exit transition finishes again; Android refuses a second unbind.
        shadowOf(TestSupport.app()).setUnbindServiceShouldThrowIllegalArgument(true);
        activity.finish();
        controller.pause().stop().destroy();
        // Restored so that main's teardown unbinds normally.
        shadowOf(TestSupport.app()).setUnbindServiceShouldThrowIllegalArgument(false);
        main.pause().stop().destroy();
    }

    @Test
    public void domainAnimationOfNoDomainsRunsToItsEnd() {
        // An array is used so the anonymous listener can set it, since captured locals must be
        // effectively final.
        final boolean[] ended = {false};
        // Empty domain set with 100 ms: the end callback must still fire even though there is no
        // text to animate, and 200 ms of idle gives it time.
        AnimationHelper.animatingTvDomains(Collections.<String>emptySet(), new TextView(main.get()), 100,
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ended[0] = true;
                    }
                });
        TestSupport.idleFor(200);
        assertTrue(ended[0]);
        main.pause().stop().destroy();
    }

    @Test
    public void nothingOpensWithoutInternetOrConsent() {
        // Without a network the tap only shows a toast, and no consent is asked.
        setInternet(false);
        main.get().findViewById(R.id.btn_anti_mining).performClick();
        TestSupport.idle();
        assertEquals(main.get().getString(R.string.get_interneet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main.get()).getNextStartedActivityForResult());

        setInternet(true);
        main.pause().resume();
        // Refused consent must start neither AntiMiningActivity nor the VPN service.
        tapAntiMiningAndAnswerConsent(Activity.RESULT_CANCELED);
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertFalse(vpnServiceStarted());
        main.pause().stop().destroy();
    }

    /** An AdMob app install ad with a headline and no images. */
    private static NativeAppInstallAd installAd(final String headline) {
        // Only text members are filled, and icon and images are null. The headline is what the
        // test later reads from tv_ad_title_dialog.
        return new NativeAppInstallAd() {
            public CharSequence getHeadline() {
                return headline;
            }

            public CharSequence getBody() {
                return "Blocks miners";
            }

            public Image getIcon() {
                return null;
            }

            public List<Image> getImages() {
                return null;
            }

            public CharSequence getCallToAction() {
                return "Install";
            }
        };
    }
}
