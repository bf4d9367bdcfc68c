/*
 * Connects MainActivity's annotated fields to views in its layout and routes ad_button clicks to
 * adClick. The constructor looks each view up by id and casts it, failing if a required view is
 * missing; unbind reverses this, nulling the fields and detaching the click listener.
 */
package ixnenor.qwerty.com.ui.activtiy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import nl.dionsegijn.konfetti.KonfettiView;

import ixnenor.qwerty.com.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View adButtonView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the views are found only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigationView'", BottomNavigationViewEx.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'viewPager'", ViewPager.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.container, "field 'parent'", ViewGroup.class);
    target.konfettiView = Utils.findRequiredViewAsType(source, R.id.view_konfetti, "field 'konfettiView'", KonfettiView.class);
    // One lookup fills both the adView field and the click target, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.ad_button, "field 'adView' and method 'adClick'");
    target.adView = view;
    adButtonView = view;
    // Clicks arriving in quick succession are dropped by the debouncing listener, so adClick does
    // not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adClick();
      }
    });
    target.frameAd = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'frameAd'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.viewPager = null;
    target.parent = null;
    target.konfettiView = null;
    target.adView = null;
    target.frameAd = null;

    // The listener holds the activity, so it is detached along with the field references.
    adButtonView.setOnClickListener(null);
    adButtonView = null;
  }
}
