/*
 * Connects an InfoFragment to the views of its inflated layout: the constructor looks up each
 * layout view by id, checks its type and stores it in the matching field of the fragment. unbind
 * reverses this by nulling every field, after which the bindings cannot be used again. The two
 * methods cover the same 33 fields in the same order, so a field added to one must be added to the
 * other.
 */
package ixnenor.qwerty.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import ixnenor.qwerty.com.R;

public class InfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards, which is how a second unbind is
   * detected.
   */
  private InfoFragment target;

  @UiThread
  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    target.roundPbRam = Utils.findRequiredViewAsType(source, R.id.round_pb_ram, "field 'roundPbRam'", RoundCornerProgressBar.class);
    target.tvRamUsed = Utils.findRequiredViewAsType(source, R.id.tv_ram_used, "field 'tvRamUsed'", TextView.class);
    target.tvRamFree = Utils.findRequiredViewAsType(source, R.id.tv_ram_free, "field 'tvRamFree'", TextView.class);
    target.roundPbRomInternal = Utils.findRequiredViewAsType(source, R.id.round_pb_rom_internal, "field 'roundPbRomInternal'", RoundCornerProgressBar.class);
    target.tvRomUsedInternal = Utils.findRequiredViewAsType(source, R.id.tv_rom_used_internal, "field 'tvRomUsedInternal'", TextView.class);
    target.tvRomFreeInternal = Utils.findRequiredViewAsType(source, R.id.tv_rom_free_internal, "field 'tvRomFreeInternal'", TextView.class);
    // Bound as a plain ViewGroup, since the fragment only toggles its visibility.
    target.cardExternal = Utils.findRequiredViewAsType(source, R.id.ll_sd_card, "field 'cardExternal'", ViewGroup.class);
    target.roundPbRomExternal = Utils.findRequiredViewAsType(source, R.id.round_pb_rom_external, "field 'roundPbRomExternal'", RoundCornerProgressBar.class);
    target.tvRomUsedExternal = Utils.findRequiredViewAsType(source, R.id.tv_rom_used_external, "field 'tvRomUsedExternal'", TextView.class);
    target.tvRomFreeExternal = Utils.findRequiredViewAsType(source, R.id.tv_rom_free_external, "field 'tvRomFreeExternal'", TextView.class);
    target.roundPbBattery = Utils.findRequiredViewAsType(source, R.id.round_pb_battery, "field 'roundPbBattery'", RoundCornerProgressBar.class);
    target.tvLevelBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery_level, "field 'tvLevelBattery'", TextView.class);
    target.tvBatteryTemperature = Utils.findRequiredViewAsType(source, R.id.tv_battery_temperature, "field 'tvBatteryTemperature'", TextView.class);
    target.cardAd = Utils.findRequiredViewAsType(source, R.id.card_ad, "field 'cardAd'", CardView.class);
    target.adchoiceContainer = Utils.findRequiredViewAsType(source, R.id.frame_adchoice, "field 'adchoiceContainer'", ViewGroup.class);
    target.imgAd = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'imgAd'", ImageView.class);
    target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
    target.btnAd = Utils.findRequiredViewAsType(source, R.id.btn_ad, "field 'btnAd'", Button.class);
    target.tvAdDesc = Utils.findRequiredViewAsType(source, R.id.tv_ad_desc, "field 'tvAdDesc'", TextView.class);
    // Both native ad views are typed as their SDK classes because the fragment calls their
    // asset-registration methods.
    target.nativeContentAdView = Utils.findRequiredViewAsType(source, R.id.native_content_ad_view, "field 'nativeContentAdView'", NativeContentAdView.class);
    target.cardAdContent = Utils.findRequiredViewAsType(source, R.id.card_ad_content, "field 'cardAdContent'", CardView.class);
    target.adchoiceContainerContent = Utils.findRequiredViewAsType(source, R.id.frame_adchoice_content, "field 'adchoiceContainerContent'", ViewGroup.class);
    target.imgAdContent = Utils.findRequiredViewAsType(source, R.id.img_ad_content, "field 'imgAdContent'", ImageView.class);
    target.tvAdContent = Utils.findRequiredViewAsType(source, R.id.tv_ad_content, "field 'tvAdContent'", TextView.class);
    target.btnAdContent = Utils.findRequiredViewAsType(source, R.id.btn_ad_content, "field 'btnAdContent'", Button.class);
    target.tvAdDescContent = Utils.findRequiredViewAsType(source, R.id.tv_ad_desc_content, "field 'tvAdDescContent'", TextView.class);
    target.nativeAppInstallAdView = Utils.findRequiredViewAsType(source, R.id.native_app_install_ad_view, "field 'nativeAppInstallAdView'", NativeAppInstallAdView.class);
    target.cardAdAppInstall = Utils.findRequiredViewAsType(source, R.id.card_ad_app_install, "field 'cardAdAppInstall'", CardView.class);
    target.adchoiceContainerAppInstall = Utils.findRequiredViewAsType(source, R.id.frame_adchoice_app_install, "field 'adchoiceContainerAppInstall'", ViewGroup.class);
    target.imgAdAppInstall = Utils.findRequiredViewAsType(source, R.id.img_ad_app_install, "field 'imgAdAppInstall'", ImageView.class);
    target.tvAdAppInstall = Utils.findRequiredViewAsType(source, R.id.tv_ad_app_install, "field 'tvAdAppInstall'", TextView.class);
    target.btnAdAppInstall = Utils.findRequiredViewAsType(source, R.id.btn_ad_app_install, "field 'btnAdAppInstall'", Button.class);
    target.tvAdDescAppInstall = Utils.findRequiredViewAsType(source, R.id.tv_ad_desc_app_install, "field 'tvAdDescAppInstall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoFragment target = this.target;
    // Stops a second unbind call, because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the fragment after unbind.
    this.target = null;

    // Nulling each view reference lets the views be freed while the fragment object itself lives
    // on.
    target.roundPbRam = null;
    target.tvRamUsed = null;
    target.tvRamFree = null;
    target.roundPbRomInternal = null;
    target.tvRomUsedInternal = null;
    target.tvRomFreeInternal = null;
    target.cardExternal = null;
    target.roundPbRomExternal = null;
    target.tvRomUsedExternal = null;
    target.tvRomFreeExternal = null;
    target.roundPbBattery = null;
    target.tvLevelBattery = null;
    target.tvBatteryTemperature = null;
    target.cardAd = null;
    target.adchoiceContainer = null;
    target.imgAd = null;
    target.tvAd = null;
    target.btnAd = null;
    target.tvAdDesc = null;
    target.nativeContentAdView = null;
    target.cardAdContent = null;
    target.adchoiceContainerContent = null;
    target.imgAdContent = null;
    target.tvAdContent = null;
    target.btnAdContent = null;
    target.tvAdDescContent = null;
    target.nativeAppInstallAdView = null;
    target.cardAdAppInstall = null;
    target.adchoiceContainerAppInstall = null;
    target.imgAdAppInstall = null;
    target.tvAdAppInstall = null;
    target.btnAdAppInstall = null;
    target.tvAdDescAppInstall = null;
  }
}
