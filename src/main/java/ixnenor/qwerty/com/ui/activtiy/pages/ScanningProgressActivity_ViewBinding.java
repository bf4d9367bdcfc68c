/*
 * Binds the views and click handlers of a scanning-progress screen to the fields and methods of
 * its activity, and releases them again. The one-argument constructor looks views up from the
 * window's decor view and hands off to the two-argument constructor. That constructor fills the
 * activity's fields and attaches listeners that forward to `skipAll`, `skip` and `back`. `unbind`
 * reverses this exactly once, clearing the fields and detaching the listeners it set.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixnenor.qwerty.com.R;

public class ScanningProgressActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; set to null by `unbind`, which is how a second `unbind` call
   * is detected.
   */
  private ScanningProgressActivity target;

  /**
   * Kept only so `unbind` can detach the click and touch listeners from the skip-all button.
   */
  private View btnSkipAllView;

  /**
   * Kept only so `unbind` can detach the click listener from the back button.
   */
  private View btnBackView;

  @UiThread
  public ScanningProgressActivity_ViewBinding(ScanningProgressActivity target) {
    // Uses the whole window as the search root, so every bound id must exist somewhere in the
    // activity's current layout.
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ScanningProgressActivity_ViewBinding(final ScanningProgressActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the quoted field if the id is missing or has the
    // wrong type, so a layout change surfaces here instead of as a later null field.
    target.imgProgress = Utils.findRequiredViewAsType(source, R.id.img_quarte_circle, "field 'imgProgress'", ImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_scanning_progress, "field 'tvProgress'", TextView.class);
    target.tvMediumRisk = Utils.findRequiredViewAsType(source, R.id.tv_medium_risk, "field 'tvMediumRisk'", TextView.class);
    target.tvHighRisk = Utils.findRequiredViewAsType(source, R.id.tv_high_risk, "field 'tvHighRisk'", TextView.class);
    target.tvSystemRisk = Utils.findRequiredViewAsType(source, R.id.tv_system_risk, "field 'tvSystemRisk'", TextView.class);
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tvPackageName'", TextView.class);
    target.viewGroupJump = Utils.findRequiredViewAsType(source, R.id.vg_jump, "field 'viewGroupJump'", ViewGroup.class);
    target.rlScanningProc = Utils.findRequiredViewAsType(source, R.id.rl_scanning_proc, "field 'rlScanningProc'", ViewGroup.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
    target.tvEmptyList = Utils.findRequiredViewAsType(source, R.id.tv_empty_list, "field 'tvEmptyList'", TextView.class);
    target.rvApps = Utils.findRequiredViewAsType(source, R.id.rv_apps, "field 'rvApps'", RecyclerView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.rlFoundRisk = Utils.findRequiredViewAsType(source, R.id.rl_found_risk, "field 'rlFoundRisk'", RelativeLayout.class);
    target.tvFoundRisk = Utils.findRequiredViewAsType(source, R.id.tv_found_risk, "field 'tvFoundRisk'", TextView.class);
    // Looked up once as a plain view because it serves as a field, a click target and a touch
    // target.
    view = Utils.findRequiredView(source, R.id.btn_skip_all, "field 'btnSkipAll', method 'skipAll', and method 'skip'");
    target.btnSkipAll = Utils.castView(view, R.id.btn_skip_all, "field 'btnSkipAll'", Button.class);
    btnSkipAllView = view;
    // The debouncing listener ignores rapid repeat taps, so `skipAll` is not run twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipAll();
      }
    });
    // If `skip` returns true the touch is consumed and Android never performs the click, so
    // `skipAll` only runs when `skip` returns false for the gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.skip(p0, p1);
      }
    });
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", ViewGroup.class);
    // Back button has no field on the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    btnBackView = view;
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
    ScanningProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later call fails the null check above.
    this.target = null;

    target.imgProgress = null;
    target.tvProgress = null;
    target.tvMediumRisk = null;
    target.tvHighRisk = null;
    target.tvSystemRisk = null;
    target.tvPackageName = null;
    target.viewGroupJump = null;
    target.rlScanningProc = null;
    target.rlList = null;
    target.tvEmptyList = null;
    target.rvApps = null;
    target.llInfo = null;
    target.rlFoundRisk = null;
    target.tvFoundRisk = null;
    target.btnSkipAll = null;
    target.llParent = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep
    // calling into the activity after unbinding.
    btnSkipAllView.setOnClickListener(null);
    btnSkipAllView.setOnTouchListener(null);
    btnSkipAllView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
