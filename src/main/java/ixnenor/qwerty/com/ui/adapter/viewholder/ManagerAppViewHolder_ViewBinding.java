/*
 * Wires a ManagerAppViewHolder to its layout. Four views are found by id and stored in the
 * holder's fields, and the delete icon gets a click listener that calls the holder's delete
 * method. unbind clears the fields and removes the listener, and it may run only once.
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

public class ManagerAppViewHolder_ViewBinding implements Unbinder {
  private ManagerAppViewHolder target;

  /**
   * Kept so that unbind can remove the listener from the same view.
   */
  private View imgDeleteView;

  @UiThread
  public ManagerAppViewHolder_ViewBinding(final ManagerAppViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view type differs, naming the field or method
    // in the message.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imgIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'tvVersion'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.size, "field 'tvSize'", TextView.class);
    imgDeleteView = Utils.findRequiredView(source, R.id.img_delete, "method 'delete'");
    // Debounced, so a click that arrives before the previous one has been handled is ignored and a
    // quick double tap calls delete once.
    imgDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerAppViewHolder target = this.target;
    if (target == null){
       throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgIcon = null;
    target.tvTitle = null;
    target.tvVersion = null;
    target.tvSize = null;


    // Removing the listener stops taps after unbind from reaching the released holder.
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
  }
}
