/*
 * Wires AntiMiningActivity's annotated view fields and its back button to views found under a root
 * view, and clears them on unbind. The one-argument constructor uses the window's decor view as
 * that root. Each required lookup throws if the id is missing or the view has another type, so the
 * layout must contain every listed id. unbind() works once: it nulls the target, every view field
 * and the click listener, and a second call throws IllegalStateException.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixnenor.qwerty.com.R;

public class AntiMiningActivity_ViewBinding implements Unbinder {
  private AntiMiningActivity target;

  /**
   * Kept so unbind() can remove the click listener set below.
   */
  private View btnBackView;

  @UiThread
  public AntiMiningActivity_ViewBinding(AntiMiningActivity target) {
    // Uses the decor view so every id in the activity's content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AntiMiningActivity_ViewBinding(final AntiMiningActivity target, View source) {
    this.target = target;

    View view;
    target.llScan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'llScan'", ViewGroup.class);
    target.tvScanCoinHaive = Utils.findRequiredViewAsType(source, R.id.tv_scan_coinhaive, "field 'tvScanCoinHaive'", TextView.class);
    target.imgCoinhaiveCheck = Utils.findRequiredViewAsType(source, R.id.img_coinhaive, "field 'imgCoinhaiveCheck'", ImageView.class);
    target.tvScanFireball = Utils.findRequiredViewAsType(source, R.id.tv_fireball, "field 'tvScanFireball'", TextView.class);
    target.imgFireballCheck = Utils.findRequiredViewAsType(source, R.id.img_fireball, "field 'imgFireballCheck'", ImageView.class);
    target.tvScanRigEk = Utils.findRequiredViewAsType(source, R.id.tv_rig_ek, "field 'tvScanRigEk'", TextView.class);
    target.imgRigEk = Utils.findRequiredViewAsType(source, R.id.img_rig_ek, "field 'imgRigEk'", ImageView.class);
    target.tvDomainScan = Utils.findRequiredViewAsType(source, R.id.tv_domain_scan, "field 'tvDomainScan'", TextView.class);
    target.rlScanToGone = Utils.findRequiredViewAsType(source, R.id.rl_shiet_to_gone, "field 'rlScanToGone'", ViewGroup.class);
    target.imgSpinner = Utils.findRequiredViewAsType(source, R.id.img_spinner, "field 'imgSpinner'", ImageView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    btnBackView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so a double tap does not
    // call back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AntiMiningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the null check above catches a repeated unbind.
    this.target = null;

    target.llScan = null;
    target.tvScanCoinHaive = null;
    target.imgCoinhaiveCheck = null;
    target.tvScanFireball = null;
    target.imgFireballCheck = null;
    target.tvScanRigEk = null;
    target.imgRigEk = null;
    target.tvDomainScan = null;
    target.rlScanToGone = null;
    target.imgSpinner = null;
    target.parent = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
