/*
 * Sets DialogAd's @BindView fields and its rl_parent click from the views under a given source
 * view, and undoes both in unbind. Each field is found by id and checked for type, so a missing or
 * wrongly typed view fails at bind time rather than later. unbind clears the fields and the click
 * listener and may run only once.
 */
package ixnenor.qwerty.com.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixnenor.qwerty.com.R;

public class DialogAd_ViewBinding implements Unbinder {
  private DialogAd target;

  /**
   * Kept so that unbind can remove the click listener after the target has been released.
   */
  private View rlParentView;

  @UiThread
  public DialogAd_ViewBinding(DialogAd target, View source) {
    this.target = target;

    View view;
    target.btnAdDialog = Utils.findRequiredViewAsType(source, R.id.btn_ad_dialog, "field 'btnAdDialog'", Button.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_ad_desc_dialog, "field 'tvDesc'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title_dialog, "field 'tvTitle'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_ad_icon_dialog, "field 'imgIcon'", ImageView.class);
    target.imgAdDialog = Utils.findRequiredViewAsType(source, R.id.img_ad_dialog, "field 'imgAdDialog'", ImageView.class);
    target.adChoiceConteiner = Utils.findRequiredViewAsType(source, R.id.adchoice_container, "field 'adChoiceConteiner'", ViewGroup.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", ViewGroup.class);
    // rl_parent serves as both a field and a click source, so it is found once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rl_parent, "field 'rlParent' and method 'parentClick'");
    target.rlParent = Utils.castView(view, R.id.rl_parent, "field 'rlParent'", ViewGroup.class);
    rlParentView = view;
    // The debouncing listener ignores further taps until it re-enables itself on a later frame, so
    // a quick double tap calls parentClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.parentClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogAd target = this.target;
    // A second unbind throws here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAdDialog = null;
    target.tvDesc = null;
    target.tvTitle = null;
    target.imgIcon = null;
    target.imgAdDialog = null;
    target.adChoiceConteiner = null;
    target.llParent = null;
    target.rlParent = null;

    rlParentView.setOnClickListener(null);
    rlParentView = null;
  }
}
