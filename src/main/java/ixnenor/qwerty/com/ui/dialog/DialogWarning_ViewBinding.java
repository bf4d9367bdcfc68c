/*
 * Sets DialogWarning's description field and sends taps on tv_no and tv_yes to close and grant.
 * The one-argument constructor searches the dialog window's decor view, so it works only after
 * setContentView has run. unbind clears the field and both listeners, and throws if it runs twice.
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

public class DialogWarning_ViewBinding implements Unbinder {
  private DialogWarning target;

  /**
   * Stored only so that unbind can take their click listeners off again.
   */
  private View closeView;
  private View grantView;

  @UiThread
  public DialogWarning_ViewBinding(DialogWarning target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogWarning_ViewBinding(DialogWarning target, View source) {
    this.target = target;

    View view;
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no, "method 'close'");
    closeView = view;
    // Debouncing ignores a repeated tap until the listener re-enables itself on a later frame.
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
    DialogWarning target = this.target;
    // Stops a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;

    closeView.setOnClickListener(null);
    closeView = null;
    grantView.setOnClickListener(null);
    grantView = null;
  }
}
