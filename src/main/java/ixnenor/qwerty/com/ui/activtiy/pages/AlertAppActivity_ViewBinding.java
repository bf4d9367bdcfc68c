/*
 * Connects AlertAppActivity's annotated fields to views in its layout and routes the back and
 * trust buttons to back and trust. The constructor looks up twelve views by id and casts them,
 * failing if any required view is missing, then attaches debounced click listeners to the two
 * buttons. unbind reverses this by nulling the fields and detaching both listeners, and it may run
 * only once.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixnenor.qwerty.com.R;

public class AlertAppActivity_ViewBinding implements Unbinder {
  private AlertAppActivity target;

  private View backButtonView;

  private View trustButtonView;

  @UiThread
  public AlertAppActivity_ViewBinding(AlertAppActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertAppActivity_ViewBinding(final AlertAppActivity target, View source) {
    this.target = target;

    View view;
    target.tvSomWentWrong = Utils.findRequiredViewAsType(source, R.id.tv_som_went_wrong, "field 'tvSomWentWrong'", TextView.class);
    target.rvPermissions = Utils.findRequiredViewAsType(source, R.id.rv_permissions, "field 'rvPermissions'", RecyclerView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.btnUninstall = Utils.findRequiredViewAsType(source, R.id.btn_uninstall, "field 'btnUninstall'", Button.class);
    target.itemPermission = Utils.findRequiredViewAsType(source, R.id.item_perm, "field 'itemPermission'", ViewGroup.class);
    target.imgWarningIcon = Utils.findRequiredViewAsType(source, R.id.iv_warning_icon, "field 'imgWarningIcon'", ImageView.class);
    target.tvWarningTitle = Utils.findRequiredViewAsType(source, R.id.tv_warning_title, "field 'tvWarningTitle'", TextView.class);
    target.tvWarningDetail = Utils.findRequiredViewAsType(source, R.id.tv_warning_detail, "field 'tvWarningDetail'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_application, "field 'tvName'", TextView.class);
    // The circles are bound in reverse order; order does not matter because each lookup is
    // independent.
    target.imgCircle3 = Utils.findRequiredViewAsType(source, R.id.img_circle_3, "field 'imgCircle3'", ImageView.class);
    target.imgCircle2 = Utils.findRequiredViewAsType(source, R.id.img_circle_2, "field 'imgCircle2'", ImageView.class);
    target.imgCircle1 = Utils.findRequiredViewAsType(source, R.id.img_circle_1, "field 'imgCircle1'", ImageView.class);
    // The back and trust buttons have no fields on the activity; their views are kept here only so
    // their listeners can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    backButtonView = view;
    // Clicks arriving in quick succession are dropped by the debouncing listener, so back and
    // trust do not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_trust, "method 'trust'");
    trustButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trust();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertAppActivity target = this.target;
    // A second unbind fails fast, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSomWentWrong = null;
    target.rvPermissions = null;
    target.imgIcon = null;
    target.btnUninstall = null;
    target.itemPermission = null;
    target.imgWarningIcon = null;
    target.tvWarningTitle = null;
    target.tvWarningDetail = null;
    target.tvName = null;
    target.imgCircle3 = null;
    target.imgCircle2 = null;
    target.imgCircle1 = null;

    // Both listeners hold the activity, so they are detached before the view references are
    // dropped.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    trustButtonView.setOnClickListener(null);
    trustButtonView = null;
  }
}
