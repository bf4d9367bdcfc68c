/*
 * Links a TrustedAppViewHolder to its row: the constructor assigns the title and image fields and
 * sets a click listener on the card view that calls the holder's click method; unbind clears the
 * fields and removes that listener.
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

public class TrustedAppViewHolder_ViewBinding implements Unbinder {
  private TrustedAppViewHolder target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View cardView;

  @UiThread
  public TrustedAppViewHolder_ViewBinding(final TrustedAppViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.card_view, "method 'click'");
    cardView = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive in quick succession, so a
    // fast double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrustedAppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageView = null;

    cardView.setOnClickListener(null);
    cardView = null;
  }
}
