/*
 * Binds RiskListFragment's RecyclerView and empty-state TextView by id from the inflated root.
 * findRequiredViewAsType throws if either view is missing or of another type. unbind nulls both
 * fields and the target, so a second call throws IllegalStateException.
 */
package ixnenor.qwerty.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixnenor.qwerty.com.R;

public class RiskListFragment_ViewBinding implements Unbinder {
  private RiskListFragment target;

  @UiThread
  public RiskListFragment_ViewBinding(RiskListFragment target, View source) {
    this.target = target;

    // The description string names the field in the exception message if the lookup fails.
    target.rvApps = Utils.findRequiredViewAsType(source, R.id.rv_apps, "field 'rvApps'", RecyclerView.class);
    target.tvEmptyList = Utils.findRequiredViewAsType(source, R.id.tv_empty_list, "field 'tvEmptyList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvApps = null;
    target.tvEmptyList = null;
  }
}
