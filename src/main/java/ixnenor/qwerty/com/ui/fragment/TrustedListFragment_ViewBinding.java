/*
 * Binds TrustedListFragment's RecyclerView and empty-state TextView by id from the inflated root,
 * and findRequiredViewAsType throws if either is missing or of the wrong type. unbind clears both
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

public class TrustedListFragment_ViewBinding implements Unbinder {
  private TrustedListFragment target;

  @UiThread
  public TrustedListFragment_ViewBinding(TrustedListFragment target, View source) {
    this.target = target;

    target.rvTrusted = Utils.findRequiredViewAsType(source, R.id.rv_trusted, "field 'rvTrusted'", RecyclerView.class);
    target.tvEmptyList = Utils.findRequiredViewAsType(source, R.id.tv_empty_list, "field 'tvEmptyList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrustedListFragment target = this.target;
    // The target is cleared before the fields, so any later unbind fails this check instead of
    // touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTrusted = null;
    target.tvEmptyList = null;
  }
}
