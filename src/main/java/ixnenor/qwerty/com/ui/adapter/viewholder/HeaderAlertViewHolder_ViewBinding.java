/*
 * Finds the header text view by id and stores it in the holder, then clears it on unbind, which
 * may run only once.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixnenor.qwerty.com.R;

public class HeaderAlertViewHolder_ViewBinding implements Unbinder {
  private HeaderAlertViewHolder target;

  @UiThread
  public HeaderAlertViewHolder_ViewBinding(HeaderAlertViewHolder target, View source) {
    this.target = target;

    // Throws at construction if the layout has no tv_header or that view is not a TextView.
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderAlertViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null){
       throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvHeader = null;
  }
}
