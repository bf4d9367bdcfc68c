/*
 * Fills the result panel that AntiMiningActivity inflates. It binds views under the given
 * ViewGroup, shows a found count of zero and hides the ad area, then waits for a
 * NativeAppInstallAdEvent over EventBus. The activity calls register() and unregister() around
 * resume and pause, and because the subscriber is sticky, an event posted earlier is delivered on
 * register. When an ad arrives with internet available, its headline, body, call to action and any
 * icon or first image are copied into views attached to the NativeAppInstallAdView.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.util.Utils;
import ixnenor.qwerty.com.util.event.ad.NativeAppInstallAdEvent;

public class AntiMiningResult {

    @BindView(R.id.tv_found_risk)
    protected TextView tvFoundRisks;

    @BindView(R.id.layout_ad)
    protected ViewGroup layoutAd;

    @BindView(R.id.native_app_install_ad_view)
    protected NativeAppInstallAdView nativeAppInstallAdView;

    @BindView(R.id.img_ad_dialog)
    protected ImageView imgCover;

    @BindView(R.id.img_ad_icon_dialog)
    protected ImageView imgIcon;

    @BindView(R.id.tv_ad_title_dialog)
    protected TextView tvAdTitle;

    @BindView(R.id.tv_ad_desc_dialog)
    protected TextView tvDesc;

    @BindView(R.id.btn_ad_dialog)
    protected Button btnAd;

    /**
     * Called without a null check by tvBack, so it must be non-null.
     */
    private ResultListener listener;
    private ViewGroup viewGroup;


    @OnClick(R.id.tv_back)
    protected void tvBack(){
        listener.back();
    }

    private Context getContext(){
        return viewGroup.getContext();
    }

    public AntiMiningResult(ViewGroup viewGroup, ResultListener listener) {
        // Views are bound and viewGroup stored before onCreate(), which reads layoutAd,
        // tvFoundRisks and, through getContext(), viewGroup.
        ButterKnife.bind(this, viewGroup);
        this.viewGroup = viewGroup;
        this.listener = listener;
        onCreate();
    }

    private void onCreate() {
        layoutAd.setVisibility(View.GONE);

        // Formats found_scripts_app with the count 0.
        tvFoundRisks.setText(getContext().getString(R.string.found_scripts_app, 0));
    }


    /**
     * Delivered on the main thread; as a sticky subscriber it can also run inside register() for
     * an event posted earlier.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(NativeAppInstallAdEvent event){
        // With no internet the ad area is hidden and no ad views are filled.
        if (hideAd()){
            return;
        }
        // Drops an event delivered after unregister() has already run.
        if (!EventBus.getDefault().isRegistered(this)){
            return;
        }
        NativeAppInstallAd nativeAppInstallAd = event.ad;

        layoutAd.setVisibility(View.VISIBLE);

        tvAdTitle.setText(nativeAppInstallAd.getHeadline());
        nativeAppInstallAdView.setHeadlineView(tvAdTitle);

        tvDesc.setText(nativeAppInstallAd.getBody());
        nativeAppInstallAdView.setBodyView(tvDesc);

        // The icon and cover image are optional; when absent, those views are neither loaded nor
        // attached to the ad view.
        if (nativeAppInstallAd.getIcon() != null) {
            Glide.with(getContext()).load(nativeAppInstallAd.getIcon().getUri()).into(imgIcon);
            nativeAppInstallAdView.setIconView(imgIcon);
        }

        // Guards a null list, an empty list and a null first entry before reading index 0.
        if (nativeAppInstallAd.getImages() != null && !nativeAppInstallAd.getImages().isEmpty()
                && nativeAppInstallAd.getImages().get(0) != null) {
            Glide.with(getContext()).load(nativeAppInstallAd.getImages().get(0).getUri()).into(imgCover);
            nativeAppInstallAdView.setImageView(imgCover);
        }
        btnAd.setText(nativeAppInstallAd.getCallToAction());
        nativeAppInstallAdView.setCallToActionView(btnAd);
        // Called after every asset view is assigned, so the ad view has them when it takes the ad.
        nativeAppInstallAdView.setNativeAd(nativeAppInstallAd);
    }

    private boolean hideAd(){
        if (!Utils.hasInternet(getContext())){
            layoutAd.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * EventBus throws if this object is already registered, so each call must be paired with
     * unregister().
     */
    public void register(){
        EventBus.getDefault().register(this);
    }

    public void unregister(){
        EventBus.getDefault().unregister(this);
    }

    public interface ResultListener {
        void back();
    }
}
