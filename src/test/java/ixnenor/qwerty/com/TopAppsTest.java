/*
 * Checks MainActivity's top-apps page and its Facebook-ad flow against a local MockWebServer that
 * listens on the port of the app's API URL. Each test resets shared state, makes the monitor
 * service bindable, then starts the activity. Server answers reach the UI only after the looper is
 * pumped, so results are awaited with idleUntil. Ads enter as sticky FbAdLoadedEvents, since the
 * stubbed ad SDKs never fill.
 */
package ixnenor.qwerty.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

import java.io.IOException;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ixnenor.qwerty.com.ui.activtiy.MainActivity;
import ixnenor.qwerty.com.util.event.ad.FbAdLoadedEvent;

@RunWith(RobolectricTestRunner.class)
public class TopAppsTest {

    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.example.notes";
    private static final String APPS = "{\"success\":true,\"data\":["
            + "{\"title\":\"Notes Pad\",\"desc\":\"Quick notes\",\"image\":\"\",\"link\":\"" + STORE_LINK + "\"},"
            + "{\"title\":\"Old Game\",\"desc\":\"A game\",\"image\":\"\",\"link\":\"market://details?id=com.example.game\"}]}";

    /** A 1x1 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /**
     * JUnit makes a new instance per test method, so each test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws IOException {
        TestSupport.reset();
        TestSupport.monitorService();
        // DroolRestService took its base URL from this property (pom.xml sets it for every test JVM).
        String url = System.getProperty("drool.api.url");
        assertNotNull("drool.api.url (set by surefire in pom.xml)", url);
        // Binds to the port the app already calls; start fails if another process holds it, and
        // HttpUrl.get throws on a malformed property.
        server.start(InetAddress.getByName("127.0.0.1"), HttpUrl.get(url).port());
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    /** Retrofit answers on an OkHttp thread; EventBus hands the event to the main looper. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of 50 ms, about 20 s, ending early once done holds; the sleep gives the
        // network thread time, and idle delivers what it posted.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            TestSupport.idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static ActivityController<MainActivity> launchOnTopApps() {
        // setup() takes the activity through create, start and resume, and the click switches to
        // the top-apps page before any test asserts on it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.navigation_top_app).performClick();
        TestSupport.idle();
        return controller;
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void listsServerAppsAndInstallOpensLink() throws Exception {
        // The single queued answer goes to the first request, the app list fetch.
        server.enqueue(new MockResponse().setBody(APPS));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "com.android.vending.Details";
        // Without this resolve entry no activity handles the store link and the click would fall
        // to the toast path like the market link.
        shadowOf(TestSupport.app().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK)), store);

        // The ad has usually loaded before the page opens: it heads the list.
        EventBus.getDefault().postSticky(new FbAdLoadedEvent(new NativeAd(TestSupport.app(), "x")));
        ActivityController<MainActivity> controller = launchOnTopApps();
        MainActivity activity = controller.get();
        final RecyclerView list = activity.findViewById(R.id.tv_top_apps);
        // Three rows: the ad first, then the two server apps.
        idleUntil(() -> list.getChildCount() == 3);
        // takeRequest blocks until the server has recorded a request.
        assertTrue(server.takeRequest().getPath().startsWith("/api/test.getAppsInfo?day="));
        assertTrue(list.isShown());
        assertTrue(list.getChildAt(0).findViewById(R.id.container_ad_choices).isShown());
        assertEquals("Notes Pad", ((TextView) list.getChildAt(1).findViewById(R.id.txt_title)).getText().toString());
        assertEquals("Old Game", ((TextView) list.getChildAt(2).findViewById(R.id.txt_title)).getText().toString());

        list.getChildAt(1).findViewById(R.id.btn_install).performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue, so the later null
        // proves the second click started nothing.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(STORE_LINK, opened.getDataString());

        // Nothing here opens market:// links.
        list.getChildAt(2).findViewById(R.id.btn_install).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
        // The activity is wound down so nothing of it keeps running into the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void serverErrorOrNoServerShowsNoInternet() throws Exception {
        // First the server answers 500, then there is no server at all.
        server.enqueue(new MockResponse().setResponseCode(500));
        // Attempt 0 gets the 500; shutdown at the end of it leaves attempt 1 facing a closed port.
        // Both must end with the no-internet view shown and the list and progress bar hidden.
        for (int attempt = 0; attempt < 2; attempt++) {
            ActivityController<MainActivity> controller = launchOnTopApps();
            final View noInternet = controller.get().findViewById(R.id.tv_no_internet);
            idleUntil(noInternet::isShown);
            assertFalse(controller.get().findViewById(R.id.tv_top_apps).isShown());
            assertFalse(controller.get().findViewById(R.id.progress_bar).isShown());
            controller.pause().stop().destroy();
            server.shutdown();
        }
    }

    @Test
    public void fbAdShowsAdButtonThenDialogAdUntilDismissed() throws Exception {
        // The ad's cover image comes from the local server; the top-apps request gets a 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Base64 flag 0 is DEFAULT.
                return "/cover.png".equals(request.getPath())
                        ? new MockResponse().setBody(new Buffer().write(Base64.decode(PNG, 0)))
                        : new MockResponse().setResponseCode(404);
            }
        });
        // setUp cleared the default EventBus, so no ad event is waiting when the activity starts.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        TestSupport.idle();
        // The stand-ins answer "no fill": no ad button, banner or ad card.
        for (int id : new int[]{R.id.ad_button, R.id.banner_container, R.id.card_ad, R.id.card_ad_content, R.id.card_ad_app_install}) {
            assertFalse(activity.findViewById(id).isShown());
        }

        final String coverUrl = server.url("/cover.png").toString();
        // Only the cover image is overridden; title, body and icon keep the stub's empty or null
        // values.
        NativeAd ad = new NativeAd(activity, "x") {
            @Override
            public Image getAdCoverImage() {
                return new Image() {
                    @Override
                    public String getUrl() {
                        return coverUrl;
                    }
                };
            }
        };
        // A sticky post also reaches subscribers that are already registered, so the running
        // activity reacts at once.
        EventBus.getDefault().postSticky(new FbAdLoadedEvent(ad));
        TestSupport.idle();
        assertTrue(activity.findViewById(R.id.ad_button).isShown());
        assertTrue(activity.findViewById(R.id.card_ad).isShown());

        activity.findViewById(R.id.ad_button).performClick();
        TestSupport.idle();
        final ViewGroup frameAd = activity.findViewById(R.id.frame_ad);
        // One click puts exactly one panel into frame_ad, shows the confetti and hides the button.
        assertEquals(1, frameAd.getChildCount());
        assertNotNull(frameAd.findViewById(R.id.ll_parent));
        assertTrue(activity.findViewById(R.id.view_konfetti).isShown());
        assertFalse(activity.findViewById(R.id.ad_button).isShown());

        // The panel slides in once its cover image has loaded; taps close it only after that.
        idleUntil(() -> frameAd.findViewById(R.id.ll_parent).isShown());
        // This tap comes before the looper clock has moved, so the panel must stay (still one
        // child).
        frameAd.findViewById(R.id.rl_parent).performClick();
        TestSupport.idle();
        assertEquals(1, frameAd.getChildCount());
        // After 2500 ms of looper time the same tap removes the panel, leaving frame_ad empty.
        TestSupport.idleFor(2500);
        frameAd.findViewById(R.id.rl_parent).performClick();
        TestSupport.idle();
        assertEquals(0, frameAd.getChildCount());

        // An ad with no cover image slides in at once.
        EventBus.getDefault().postSticky(new FbAdLoadedEvent(new NativeAd(activity, "x")));
        TestSupport.idle();
        activity.findViewById(R.id.ad_button).performClick();
        TestSupport.idle();
        // Shown after a single idle, with no polling, since no image has to load first.
        assertTrue(frameAd.findViewById(R.id.ll_parent).isShown());
        TestSupport.idleFor(2500);
        frameAd.findViewById(R.id.rl_parent).performClick();
        TestSupport.idle();
        assertEquals(0, frameAd.getChildCount());
        controller.pause().stop().destroy();
    }
}
