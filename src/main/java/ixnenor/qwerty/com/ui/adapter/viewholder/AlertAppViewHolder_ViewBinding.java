/*
 * Wires an AlertAppViewHolder to its layout. The constructor finds three views by id and stores
 * them in the holder's fields, then puts a click listener on the card that calls itemClick. unbind
 * reverses all of this and may be called only once.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixnenor.qwerty.com.R;

public class AlertAppViewHolder_ViewBinding implements Unbinder {
  private AlertAppViewHolder target;

  private View cardView;

  @UiThread
  public AlertAppViewHolder_ViewBinding(final AlertAppViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails here.
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imgIcon'", ImageView.class);
    cardView = Utils.findRequiredView(source, R.id.card_view, "method 'itemClick'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls itemClick once.
    cardView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertAppViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null){
       throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvAlert = null;
    target.tvTitle = null;
    target.imgIcon = null;


    // Removing the listener stops later clicks from reaching the released holder.
    cardView.setOnClickListener(null);
    cardView = null;
  }
}
