/*
 * Binds AntiMiningResult's eight view fields and the tv_back click to views under the root it is
 * given, which is the ViewGroup passed to ButterKnife.bind. Each required lookup throws if the id
 * is absent or the view has another type, so the result layout must contain them all. unbind()
 * works once: it nulls the target, the fields and the click listener, and a repeated call throws
 * IllegalStateException.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import ixnenor.qwerty.com.R;

public class AntiMiningResult_ViewBinding implements Unbinder {
  private AntiMiningResult target;

  /**
   * Held only so unbind() can clear its listener.
   */
  private View tvBackView;

  @UiThread
  public AntiMiningResult_ViewBinding(final AntiMiningResult target, View source) {
    this.target = target;

    View view;
    target.tvFoundRisks = Utils.findRequiredViewAsType(source, R.id.tv_found_risk, "field 'tvFoundRisks'", TextView.class);
    target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layoutAd'", ViewGroup.class);
    target.nativeAppInstallAdView = Utils.findRequiredViewAsType(source, R.id.native_app_install_ad_view, "field 'nativeAppInstallAdView'", NativeAppInstallAdView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_ad_dialog, "field 'imgCover'", ImageView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_ad_icon_dialog, "field 'imgIcon'", ImageView.class);
    target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title_dialog, "field 'tvAdTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_ad_desc_dialog, "field 'tvDesc'", TextView.class);
    target.btnAd = Utils.findRequiredViewAsType(source, R.id.btn_ad_dialog, "field 'btnAd'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tvBack'");
    tvBackView = view;
    // Debouncing drops rapid repeat taps, so listener.back() is not triggered twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AntiMiningResult target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the null check above catches a second unbind.
    this.target = null;

    target.tvFoundRisks = null;
    target.layoutAd = null;
    target.nativeAppInstallAdView = null;
    target.imgCover = null;
    target.imgIcon = null;
    target.tvAdTitle = null;
    target.tvDesc = null;
    target.btnAd = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
