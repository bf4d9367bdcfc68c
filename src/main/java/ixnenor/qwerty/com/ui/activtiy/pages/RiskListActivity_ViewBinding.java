/*
 * Binds RiskListActivity's view pager and tab strip from a view tree and sends back-button clicks
 * to the activity's back() through a debouncing listener. The one-argument constructor searches
 * the whole window via its decor view, and a missing or mistyped view makes construction fail.
 * unbind clears both fields and the click listener, and throws if called a second time.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import ixnenor.qwerty.com.R;

public class RiskListActivity_ViewBinding implements Unbinder {
  private RiskListActivity target;

  private View btnBackView;

  @UiThread
  public RiskListActivity_ViewBinding(RiskListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiskListActivity_ViewBinding(final RiskListActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_risk, "field 'viewPager'", ViewPager.class);
    target.navigationTabStrip = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigationTabStrip'", NavigationTabStrip.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    // Kept so unbind can remove the click listener later.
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
    RiskListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the rest is cleared, which is what makes a repeat call throw.
    this.target = null;

    target.viewPager = null;
    target.navigationTabStrip = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
