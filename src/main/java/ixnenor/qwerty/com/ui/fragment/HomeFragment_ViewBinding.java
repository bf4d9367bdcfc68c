/*
 * Connects HomeFragment's annotated fields and methods to the views of its layout. The constructor
 * looks up each view by id, assigning fields and attaching debounced click listeners and touch
 * listeners that call the fragment's handlers; the anti-mining button gets listeners but no field.
 * unbind reverses this once, clearing fields and listeners so neither side keeps the other
 * reachable.
 */
package ixnenor.qwerty.com.ui.fragment;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixnenor.qwerty.com.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private HomeFragment target;

  /**
   * Button views kept only so unbind can detach their listeners after the fragment's fields are
   * cleared.
   */
  private View btnScanView;
  private View btnAppLockView;
  private View btnRiskAppsView;
  private View btnManagerView;
  private View btnAntiMiningView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description strings name the field or method that needed the view and appear in the
    // error raised when an id is missing or of another type.
    target.viewGroupParent = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'viewGroupParent'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'scan'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", ViewGroup.class);
    btnScanView = view;
    // The debouncing listener ignores a second click arriving before its reset runs on the main
    // thread, so a rapid double tap calls scan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scan();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_app_lock, "field 'btnAppLock', method 'appLock', and method 'btn_app_lock'");
    target.btnAppLock = Utils.castView(view, R.id.btn_app_lock, "field 'btnAppLock'", ViewGroup.class);
    btnAppLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.appLock();
      }
    });
    // Touch listeners run before click handling; because the fragment's handlers return false, the
    // click listener above still receives the tap.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.btn_app_lock(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_risk_apps, "field 'btnRiskApps', method 'riskApps', and method 'btn_risk_apps'");
    target.btnRiskApps = Utils.castView(view, R.id.btn_risk_apps, "field 'btnRiskApps'", ViewGroup.class);
    btnRiskAppsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.riskApps();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.btn_risk_apps(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manager, "field 'btnManager', method 'manager', and method 'btn_manager'");
    target.btnManager = Utils.castView(view, R.id.btn_manager, "field 'btnManager'", ViewGroup.class);
    btnManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.manager();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.btn_manager(v, event);
      }
    });
    target.imgInnerCircle = Utils.findRequiredViewAsType(source, R.id.img_inner_circle, "field 'imgInnerCircle'", ImageView.class);
    target.imgOverCircle = Utils.findRequiredViewAsType(source, R.id.img_over_circle, "field 'imgOverCircle'", ImageView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", ViewGroup.class);
    target.tvAppsIgnored = Utils.findRequiredViewAsType(source, R.id.tv_apps_ignored, "field 'tvAppsIgnored'", TextView.class);
    // Only handlers are bound for this id, so the fragment has no field for the anti-mining
    // button.
    view = Utils.findRequiredView(source, R.id.btn_anti_mining, "method 'antiMining' and method 'anti_mining'");
    btnAntiMiningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.antiMining();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.anti_mining(v, event);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call fails instead of dereferencing the views that the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the old view tree be collected while the fragment
    // instance lives on.
    target.viewGroupParent = null;
    target.btnScan = null;
    target.btnAppLock = null;
    target.btnRiskApps = null;
    target.btnManager = null;
    target.imgInnerCircle = null;
    target.imgOverCircle = null;
    target.bannerContainer = null;
    target.tvAppsIgnored = null;

    // Listeners are removed so the views no longer reference the fragment through the anonymous
    // classes.
    btnScanView.setOnClickListener(null);
    btnScanView = null;
    btnAppLockView.setOnClickListener(null);
    btnAppLockView.setOnTouchListener(null);
    btnAppLockView = null;
    btnRiskAppsView.setOnClickListener(null);
    btnRiskAppsView.setOnTouchListener(null);
    btnRiskAppsView = null;
    btnManagerView.setOnClickListener(null);
    btnManagerView.setOnTouchListener(null);
    btnManagerView = null;
    btnAntiMiningView.setOnClickListener(null);
    btnAntiMiningView.setOnTouchListener(null);
    btnAntiMiningView = null;
  }
}
