/*
 * Shows live device statistics on one screen: RAM use, internal and SD-card storage, battery level
 * and temperature, plus up to three native ad cards. The views are bound in onCreateView, and the
 * battery receiver is registered there too, so view setup and receiver registration both happen
 * before onViewCreated fills every section. RAM is then re-read every TIME_OUT milliseconds
 * through the handler, while battery values are pushed in by the ACTION_BATTERY_CHANGED receiver.
 * Ads arrive as EventBus events while the fragment is started, and each ad handler first checks
 * for internet access through hideAd.
 */
package ixnenor.qwerty.com.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.phoneinfo.BatteryHelper;
import ixnenor.qwerty.com.phoneinfo.InfoHelper;
import ixnenor.qwerty.com.phoneinfo.InternalMemoryInfo;
import ixnenor.qwerty.com.phoneinfo.RomInfo;
import ixnenor.qwerty.com.phoneinfo.SdMemoryInfo;
import ixnenor.qwerty.com.util.Utils;
import ixnenor.qwerty.com.util.event.ad.FbAdLoadedEvent;
import ixnenor.qwerty.com.util.event.ad.NativeAppInstallAdEvent;
import ixnenor.qwerty.com.util.event.ad.NativeContentAdEvent;

/**
 * The annotated view fields are assigned by ButterKnife.bind in onCreateView, so they are only
 * usable between that call and the fragment's view teardown.
 */
public class InfoFragment extends BaseFragment {

    @BindView(R.id.round_pb_ram)
    protected RoundCornerProgressBar roundPbRam;
    @BindView(R.id.tv_ram_used)
    protected TextView tvRamUsed;
    @BindView(R.id.tv_ram_free)
    protected TextView tvRamFree;
    @BindView(R.id.round_pb_rom_internal)
    protected RoundCornerProgressBar roundPbRomInternal;
    @BindView(R.id.tv_rom_used_internal)
    protected TextView tvRomUsedInternal;
    @BindView(R.id.tv_rom_free_internal)
    protected TextView tvRomFreeInternal;
    @BindView(R.id.ll_sd_card)
    protected ViewGroup cardExternal;
    @BindView(R.id.round_pb_rom_external)
    protected RoundCornerProgressBar roundPbRomExternal;
    @BindView(R.id.tv_rom_used_external)
    protected TextView tvRomUsedExternal;
    @BindView(R.id.tv_rom_free_external)
    protected TextView tvRomFreeExternal;
    @BindView(R.id.round_pb_battery)
    protected RoundCornerProgressBar roundPbBattery;
    @BindView(R.id.tv_battery_level)
    protected TextView tvLevelBattery;
    @BindView(R.id.tv_battery_temperature)
    protected TextView tvBatteryTemperature;
    @BindView(R.id.card_ad)
    protected CardView cardAd;
    @BindView(R.id.frame_adchoice)
    protected ViewGroup adchoiceContainer;
    @BindView(R.id.img_ad)
    protected ImageView imgAd;
    @BindView(R.id.tv_ad)
    protected TextView tvAd;
    @BindView(R.id.btn_ad)
    protected Button btnAd;
    @BindView(R.id.tv_ad_desc)
    protected TextView tvAdDesc;
    @BindView(R.id.native_content_ad_view)
    protected NativeContentAdView nativeContentAdView;
    @BindView(R.id.card_ad_content)
    protected CardView cardAdContent;
    @BindView(R.id.frame_adchoice_content)
    protected ViewGroup adchoiceContainerContent;
    @BindView(R.id.img_ad_content)
    protected ImageView imgAdContent;
    @BindView(R.id.tv_ad_content)
    protected TextView tvAdContent;
    @BindView(R.id.btn_ad_content)
    protected Button btnAdContent;
    @BindView(R.id.tv_ad_desc_content)
    protected TextView tvAdDescContent;
    @BindView(R.id.native_app_install_ad_view)
    protected NativeAppInstallAdView nativeAppInstallAdView;
    @BindView(R.id.card_ad_app_install)
    protected CardView cardAdAppInstall;
    @BindView(R.id.frame_adchoice_app_install)
    protected ViewGroup adchoiceContainerAppInstall;
    @BindView(R.id.img_ad_app_install)
    protected ImageView imgAdAppInstall;
    @BindView(R.id.tv_ad_app_install)
    protected TextView tvAdAppInstall;
    @BindView(R.id.btn_ad_app_install)
    protected Button btnAdAppInstall;
    @BindView(R.id.tv_ad_desc_app_install)
    protected TextView tvAdDescAppInstall;

    /**
     * Delay in milliseconds between two RAM refreshes.
     */
    private static final long TIME_OUT = 1000;

    private Handler handler;
    private Runnable runnableRefresh;
    private NativeAd nativeAd;
    /**
     * Zero means no battery broadcast value yet; initBattery treats zero as unknown for both
     * temperature and level.
     */
    private int temperature = 0;
    private int level = 0;


    /**
     * Stores the temperature and level extras from each battery broadcast, then redraws the
     * battery section; a missing extra becomes 0, which initBattery then treats as unknown.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            temperature = intent.getIntExtra("temperature", 0);
            level = intent.getIntExtra("level", 0);
            initBattery();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before the receiver is registered, because the broadcast
        // already held for ACTION_BATTERY_CHANGED can reach onReceive, which writes to the bound
        // battery views.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_info, container, false);
        ButterKnife.bind(this, view);
        // Created here so it exists before onViewCreated first runs runnableRefresh, which posts
        // to it.
        handler = new Handler();
        getActivity().registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calling the runnable once starts a self-repeating loop, because initRam posts
        // runnableRefresh again each time it runs; it stops only when onDestroy removes the
        // callbacks.
        runnableRefresh = new Runnable() {
            @Override
            public void run() {
                initRam();
            }
        };
        runnableRefresh.run();
        initRom();
        initBattery();
        initAd();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Falls back to BatteryHelper when no broadcast level has arrived; for example, a broadcast
     * with temperature 315 and level 80 shows "80%" and "31.5 °C".
     */
    private void initBattery() {
        if (level == 0) {
            level = BatteryHelper.getBatteryPercentage(getContext());
        }
        tvLevelBattery.setText(level + "%");
        roundPbBattery.setProgress(level);
        if (temperature == 0) {
            tvBatteryTemperature.setText(getString(R.string.unknown));
        } else {
            tvLevelBattery.setText(level + "%");
            // the battery extra reports tenths of a degree
            tvBatteryTemperature.setText((temperature / 10.0) + " °C");
        }
    }

    private void initRom() {
        long totalInternal = InternalMemoryInfo.getTotalInternalMemorySize();
        long availableInternal = InternalMemoryInfo.getAvailableInternalMemorySize();
        tvRomFreeInternal.setText(InfoHelper.formatMemSize(availableInternal, 2, " "));
        tvRomUsedInternal.setText(InfoHelper.formatMemSize(totalInternal - availableInternal, 2, " "));
        // Used share in whole percent, truncated by long division: total 4000 and available 1000
        // give 3000 * 100 / 4000 = 75, while 2999 used gives 74.
        int percentageInternal = (int) ((totalInternal - availableInternal) * 100 / totalInternal);
        roundPbRomInternal.setProgress(percentageInternal);
        // Hidden first so the SD card section stays hidden unless a card is present and both its
        // total and available sizes are nonzero.
        cardExternal.setVisibility(View.GONE);
        if (SdMemoryInfo.externalMemoryAvailable(getContext())) {
            long totalExternal = SdMemoryInfo.getTotalExternalMemorySize(getContext());
            long availableExternal = SdMemoryInfo.getAvailableExternalMemorySize(getContext());
            if (totalExternal != 0 && availableExternal != 0) {
                cardExternal.setVisibility(View.VISIBLE);
                tvRomFreeExternal.setText(InfoHelper.formatMemSize(availableExternal, 2, " "));
                tvRomUsedExternal.setText(InfoHelper.formatMemSize(totalExternal - availableExternal, 2, " "));
                int percentageExternal = (int) ((totalExternal - availableExternal) * 100 / totalExternal);
                roundPbRomExternal.setProgress(percentageExternal);
            }
        }
    }

    /**
     * Reads total and available RAM, shows free and used sizes with two decimals, sets the bar to
     * the used percentage by the same truncating rule as initRom, then schedules the next run.
     */
    private void initRam() {
        long totalRam = RomInfo.getTotalRAM(getContext());
        long freeRam = RomInfo.getAvailRAM(getContext());

        tvRamFree.setText(InfoHelper.formatMemSize(freeRam, 2, " "));
        tvRamUsed.setText(InfoHelper.formatMemSize(totalRam - freeRam, 2, " "));

        int percentageRam = (int) ((totalRam - freeRam) * 100 / totalRam);


        roundPbRam.setProgress(percentageRam);
        // Re-posts this same runnable after TIME_OUT, which is what keeps the RAM display
        // refreshing once a second.
        handler.postDelayed(runnableRefresh, TIME_OUT);
    }

    /**
     * All three ad cards start hidden; each ad event handler reveals only its own card.
     */
    private void initAd() {
        cardAd.setVisibility(View.GONE);
        cardAdContent.setVisibility(View.GONE);
        cardAdAppInstall.setVisibility(View.GONE);
    }

    /**
     * Sticky delivery on the main thread: registering in onStart immediately replays the last
     * posted app-install ad, so an ad loaded before this fragment started is still shown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(NativeAppInstallAdEvent event) {
        if (hideAd()) return;
        NativeAppInstallAd nativeAppInstallAd = event.ad;
        cardAdAppInstall.setVisibility(View.VISIBLE);
        // The app-install and content cards share one slot, so showing this one hides the content
        // card.
        if (cardAdContent.getVisibility() == View.VISIBLE) {
            cardAdContent.setVisibility(View.GONE);
        }
        tvAdAppInstall.setText(nativeAppInstallAd.getHeadline());
        nativeAppInstallAdView.setHeadlineView(tvAdAppInstall);

        tvAdDescAppInstall.setText(nativeAppInstallAd.getBody());
        nativeAppInstallAdView.setBodyView(tvAdDescAppInstall);

        // The icon view is registered only when the ad has an icon, leaving the image view
        // unattached otherwise.
        if (nativeAppInstallAd.getIcon() != null) {
            Glide.with(getContext()).load(nativeAppInstallAd.getIcon().getUri()).into(imgAdAppInstall);
            nativeAppInstallAdView.setIconView(imgAdAppInstall);
        }

        btnAdAppInstall.setText(nativeAppInstallAd.getCallToAction());
        nativeAppInstallAdView.setCallToActionView(btnAdAppInstall);
        // Called after every asset view is set, so the ad view knows which child views belong to
        // this ad.
        nativeAppInstallAdView.setNativeAd(nativeAppInstallAd);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(NativeContentAdEvent event) {
        if (hideAd()) return;
        NativeContentAd contentAd = event.ad;
        cardAdContent.setVisibility(View.VISIBLE);
        // Mirror of the app-install handler: showing the content card hides the app-install card.
        if (cardAdAppInstall.getVisibility() == View.VISIBLE) {
            cardAdAppInstall.setVisibility(View.GONE);
        }
        tvAdContent.setText(contentAd.getHeadline());
        nativeContentAdView.setHeadlineView(tvAdContent);

        tvAdDescContent.setText(contentAd.getBody());
        nativeContentAdView.setBodyView(tvAdDescContent);

        if (contentAd.getLogo() != null) {
            Glide.with(getContext()).load(contentAd.getLogo().getUri()).into(imgAdContent);
            nativeContentAdView.setLogoView(imgAdContent);
        }

        btnAdContent.setText(contentAd.getCallToAction());
        nativeContentAdView.setCallToActionView(btnAdContent);
        nativeContentAdView.setNativeAd(contentAd);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(FbAdLoadedEvent event) {
        if (hideAd()) return;
        cardAd.setVisibility(View.VISIBLE);
        NativeAd nativeAd = event.nativeAd;
        if (nativeAd.getAdIcon() != null) {
            Glide.with(getContext())
                    .load(nativeAd.getAdIcon().getUrl())
                    .into(imgAd);
        }
        tvAd.setText(nativeAd.getAdTitle());

        AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
        // Cleared before adding so a repeated sticky event replaces the AdChoices badge rather
        // than adding a second one.
        adchoiceContainer.removeAllViews();
        adchoiceContainer.addView(adChoicesView);
        btnAd.setText(nativeAd.getAdCallToAction());
        tvAdDesc.setText(nativeAd.getAdBody());
        // Only the call-to-action button is registered for interaction, so only taps on it count
        // as ad clicks.
        nativeAd.registerViewForInteraction(btnAd);
    }

    /**
     * Returns true and hides all three ad cards when there is no internet connection, making each
     * event handler return before touching the ad.
     */
    private boolean hideAd() {
        if (!Utils.hasInternet(getContext())) {
            cardAd.setVisibility(View.GONE);
            cardAdContent.setVisibility(View.GONE);
            cardAdAppInstall.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the register call in onStart, so ad events are delivered only while the
        // fragment is started.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Stops the RAM refresh loop and the battery receiver, which were both started in
        // onCreateView and onViewCreated.
        handler.removeCallbacks(runnableRefresh);
        getActivity().unregisterReceiver(mBatInfoReceiver);
        super.onDestroy();
    }
}
