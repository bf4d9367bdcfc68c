/*
 * Hosts the main screen: a ViewPager of pages driven by a bottom navigation bar, plus an ad button
 * that fires confetti and opens an ad dialog. onCreate binds the views, subscribes to EventBus,
 * requests ads, wires the pager and bar, then starts MonitorShieldService. The pager and the bar
 * stay in step through two listeners: tapping an item moves the pager, and the pager's page change
 * checks the matching item. An ad arrives through the sticky FbAdLoadedEvent, which stores it in
 * nativeAd and reveals the button; clicking the button uses that ad, hides the button and requests
 * the next ad.
 */
package ixnenor.qwerty.com.ui.activtiy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.NativeAd;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.ads.AdManager;
import ixnenor.qwerty.com.service.MonitorShieldService;
import ixnenor.qwerty.com.ui.adapter.pageradapter.MainPageAdapter;
import ixnenor.qwerty.com.ui.dialog.DialogHelper;
import ixnenor.qwerty.com.ui.dialog.IDialogAdListener;
import ixnenor.qwerty.com.util.Utils;
import ixnenor.qwerty.com.util.event.ad.FbAdLoadedEvent;

public class MainActivity extends AppCompatActivity {
    /**
     * Menu item checked by the last page change, so it can be unchecked on the next one; null
     * until the first change, when item 0 is treated as the checked one.
     */
    private MenuItem prevMenuItem;
    private MainPageAdapter mainPageAdapter;

    @BindView(R.id.navigation)
    protected BottomNavigationViewEx navigationView;
    @BindView(R.id.vp_main)
    protected ViewPager viewPager;
    @BindView(R.id.container)
    public ViewGroup parent;

    @BindView(R.id.view_konfetti)
    protected KonfettiView konfettiView;

    @BindView(R.id.ad_button)
    protected View adView;

    @BindView(R.id.frame_ad)
    protected ViewGroup frameAd;

    /**
     * Latest ad delivered by FbAdLoadedEvent; it is passed to the ad dialog when the button is
     * clicked.
     */
    private NativeAd nativeAd;

    @OnClick(R.id.ad_button)
    protected void adClick() {
        // Konfetti Size takes a size and a mass, so pieces are 10 units with mass 5.
        Size size = new Size(10, 5f);
        konfettiView.setVisibility(View.VISIBLE);
        konfettiView.build()
                .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.RED)
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.RECT, Shape.CIRCLE)
                .addSizes(size)
                .setPosition(-50f, konfettiView.getWidth() + 50f, -50f, -50f)
                .stream(100, 4000L);

        // On dismiss, the listener restores the status bar, clears the confetti and empties
        // frameAd, so the next click starts from a blank frame.
        DialogHelper.showAdDialog(this, frameAd, nativeAd, new IDialogAdListener() {
            @Override
            public void dismiss() {
                // Window.setStatusBarColor exists only from Lollipop; the translucent flag is
                // cleared so the bar is painted with colorPrimary again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                }
                konfettiView.reset();
                frameAd.removeAllViews();
            }
        });
        // The button stays hidden until the ad requested here comes back as a new FbAdLoadedEvent,
        // which makes it visible again.
        adView.setVisibility(View.GONE);
        AdManager.loadFacebookAd(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registering before the ad requests means a result posted during loading reaches onEvent;
        // being sticky, one posted earlier is delivered as well.
        EventBus.getDefault().register(this);
        AdManager.loadFacebookAd(this);
        AdManager.loadAdmobNativeAd(this);
        initVp();
        // From Android O a background-capable start needs startForegroundService, which obliges
        // the service to call startForeground soon after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, MonitorShieldService.class));
        } else {
            startService(new Intent(this, MonitorShieldService.class));
        }
    }

    private void initVp() {
        mainPageAdapter = new MainPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mainPageAdapter);
        // Keeps up to three pages on each side of the current one alive, so moving among the three
        // tabs mapped below does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: on the first swipe from page 0 to page 2, prevMenuItem is null, so item
                // 0 is unchecked, item 2 is checked and then stored for the next change.
                if (prevMenuItem != null) {
                    prevMenuItem.setChecked(false);
                } else {
                    navigationView.getMenu().getItem(0).setChecked(false);
                }
                navigationView.getMenu().getItem(position).setChecked(true);
                prevMenuItem = navigationView.getMenu().getItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        navigationView.enableAnimation(false);
        navigationView.setTextSize(14f);

        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.navigation_notifications:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.navigation_top_app:
                        viewPager.setCurrentItem(2);
                        break;
                }
                // Returning false leaves checking the item to onPageSelected, which runs when
                // setCurrentItem changes the page, so there is one place that marks items.
                return false;
            }
        });
    }

    /**
     * Sticky, so an ad loaded before this activity registered is still delivered on registration;
     * handled on the main thread because it changes view visibility.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(FbAdLoadedEvent fbAdLoadedEvent) {

        // Without a connection the ad is ignored and the button keeps its current visibility.
        if (!Utils.hasInternet(MainActivity.this)) {
            return;
        }
        nativeAd = fbAdLoadedEvent.nativeAd;
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; otherwise EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
