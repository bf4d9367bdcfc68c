/*
 * Binds TopAppsFragment's RecyclerView, ProgressBar and no-internet TextView by id from the
 * inflated root. findRequiredViewAsType throws when a view is absent or not of the expected type.
 * unbind nulls the three fields and the target, and throws IllegalStateException if it is called
 * again.
 */
package ixnenor.qwerty.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixnenor.qwerty.com.R;

public class TopAppsFragment_ViewBinding implements Unbinder {
  private TopAppsFragment target;

  @UiThread
  public TopAppsFragment_ViewBinding(TopAppsFragment target, View source) {
    this.target = target;

    // The RecyclerView field is looked up under the id tv_top_apps, so the layout must give that
    // id to a RecyclerView or binding throws.
    target.rvTopApps = Utils.findRequiredViewAsType(source, R.id.tv_top_apps, "field 'rvTopApps'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvNoInternet = Utils.findRequiredViewAsType(source, R.id.tv_no_internet, "field 'tvNoInternet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopAppsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTopApps = null;
    target.progressBar = null;
    target.tvNoInternet = null;
  }
}
