/*
 * Connects an AppLockViewHolder to its row views. The constructor looks up the icon, title and
 * switch by id, casts each to its field's type, and installs a checked-change listener that passes
 * the new state to the holder's lock method. The switch view is kept so unbind can detach that
 * listener. target becomes null once unbound, so a second unbind throws.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixnenor.qwerty.com.R;

/**
 * Fills the holder's view fields and routes toggle changes to lock. unbind undoes both.
 */
public class AppLockViewHolder_ViewBinding implements Unbinder {
  private AppLockViewHolder target;

  private View switchLockView;

  @UiThread
  public AppLockViewHolder_ViewBinding(final AppLockViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing from the row
    // layout or has another type.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imgIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.switch_lock, "field 'switchLock' and method 'lock'");
    target.switchLock = Utils.castView(view, R.id.switch_lock, "field 'switchLock'", SwitchCompat.class);
    // Kept separately from target.switchLock because unbind clears that field before it detaches
    // the listener.
    switchLockView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the switch's new checked state, passed on unchanged.
        target.lock(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppLockViewHolder target = this.target;
    // The first unbind clears target, so any later call ends here with an exception instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvTitle = null;
    target.switchLock = null;

    ((CompoundButton) switchLockView).setOnCheckedChangeListener(null);
    switchLockView = null;
  }
}
