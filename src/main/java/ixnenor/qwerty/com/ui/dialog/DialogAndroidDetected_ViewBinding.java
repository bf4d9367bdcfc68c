/*
 * Binds DialogAndroidDetected's two text fields and sends taps on tv_no and tv_yes to close and
 * grant. The one-argument constructor searches the dialog window's decor view, so it only finds
 * the views after setContentView has run, which onCreate does first. unbind clears the fields and
 * both listeners, and throws if it is called a second time.
 */
package ixnenor.qwerty.com.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixnenor.qwerty.com.R;

public class DialogAndroidDetected_ViewBinding implements Unbinder {
  private DialogAndroidDetected target;

  /**
   * closeView and grantView are stored only so that unbind can remove their listeners.
   */
  private View closeView;
  private View grantView;

  @UiThread
  public DialogAndroidDetected_ViewBinding(DialogAndroidDetected target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogAndroidDetected_ViewBinding(DialogAndroidDetected target, View source) {
    this.target = target;

    View view;
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescription'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_dialog, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no, "method 'close'");
    closeView = view;
    // Debounced, so a fast double tap on either button runs its method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes, "method 'grant'");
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
    DialogAndroidDetected target = this.target;
    // Stops a second unbind once target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.tvTitle = null;

    closeView.setOnClickListener(null);
    closeView = null;
    grantView.setOnClickListener(null);
    grantView = null;
  }
}
