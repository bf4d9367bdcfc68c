/*
 * Links a PermissionViewHolder to its row views: the constructor finds each of the three views by
 * id and stores it in the holder's matching field, and unbind sets those fields back to null so
 * the holder no longer references the layout.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixnenor.qwerty.com.R;

public class PermissionViewHolder_ViewBinding implements Unbinder {
  private PermissionViewHolder target;

  @UiThread
  public PermissionViewHolder_ViewBinding(PermissionViewHolder target, View source) {
    this.target = target;

    target.imgWarningIcon = Utils.findRequiredViewAsType(source, R.id.iv_warning_icon, "field 'imgWarningIcon'", ImageView.class);
    target.tvWarningTitle = Utils.findRequiredViewAsType(source, R.id.tv_warning_title, "field 'tvWarningTitle'", TextView.class);
    target.tvWarningDetail = Utils.findRequiredViewAsType(source, R.id.tv_warning_detail, "field 'tvWarningDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgWarningIcon = null;
    target.tvWarningTitle = null;
    target.tvWarningDetail = null;
  }
}
