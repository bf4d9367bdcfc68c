/*
 * Sends taps on img_close and btn_grant_now to DialogPermissionOne's close and grant. The dialog
 * has no bound fields, so only the two listeners are set here and later cleared. The one-argument
 * constructor looks up the views in the window's decor view, which holds them only after
 * setContentView.
 */
package ixnenor.qwerty.com.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixnenor.qwerty.com.R;

public class DialogPermissionOne_ViewBinding implements Unbinder {
  private DialogPermissionOne target;

  private View closeView;
  private View grantView;

  @UiThread
  public DialogPermissionOne_ViewBinding(DialogPermissionOne target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogPermissionOne_ViewBinding(DialogPermissionOne target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "method 'close'");
    closeView = view;
    // Debouncing ignores a second tap until the listener re-enables itself, so one double tap
    // cannot run close or grant twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_grant_now, "method 'grant'");
    grantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.grant();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogPermissionOne target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    grantView.setOnClickListener(null);
    grantView = null;
  }
}
