/*
 * Sends taps on btn_quit and btn_continue to DialogPermissionTwo's close and grant. The dialog has
 * no bound fields, so only the two listeners are set and later cleared. The one-argument
 * constructor searches the window's decor view, which has the views only after setContentView.
 */
package ixnenor.qwerty.com.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixnenor.qwerty.com.R;

public class DialogPermissionTwo_ViewBinding implements Unbinder {
  private DialogPermissionTwo target;

  private View closeView;
  private View grantView;

  @UiThread
  public DialogPermissionTwo_ViewBinding(DialogPermissionTwo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogPermissionTwo_ViewBinding(DialogPermissionTwo target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_quit, "method 'close'");
    closeView = view;
    // Debounced, so a quick double tap on continue runs grant, and with it the listener's ok, only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'grant'");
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
    DialogPermissionTwo target = this.target;
    // unbind may run only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    grantView.setOnClickListener(null);
    grantView = null;
  }
}
