/*
 * Finds the five views of a FacebookItemPermisionViewHolder by id and stores them in its fields;
 * unbind sets those fields back to null. No click listener is attached, because the holder has no
 * OnClick methods. unbind may run only once, and a second call throws IllegalStateException.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixnenor.qwerty.com.R;

public class FacebookItemPermisionViewHolder_ViewBinding implements Unbinder {
  private FacebookItemPermisionViewHolder target;

  @UiThread
  public FacebookItemPermisionViewHolder_ViewBinding(FacebookItemPermisionViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a mismatch between
    // layout and fields shows up when the row is created.
    target.imgWarningIcon = Utils.findRequiredViewAsType(source, R.id.iv_warning_icon, "field 'imgWarningIcon'", ImageView.class);
    target.tvWarningTitle = Utils.findRequiredViewAsType(source, R.id.tv_warning_title, "field 'tvWarningTitle'", TextView.class);
    target.tvWarningDetail = Utils.findRequiredViewAsType(source, R.id.tv_warning_detail, "field 'tvWarningDetail'", TextView.class);
    target.adchoiceContainer = Utils.findRequiredViewAsType(source, R.id.adchoice, "field 'adchoiceContainer'", FrameLayout.class);
    target.btnAd = Utils.findRequiredViewAsType(source, R.id.btn_ad, "field 'btnAd'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacebookItemPermisionViewHolder target = this.target;
    // Stops a second unbind, which would find target already cleared.
    if (target == null){
       throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgWarningIcon = null;
    target.tvWarningTitle = null;
    target.tvWarningDetail = null;
    target.adchoiceContainer = null;
    target.btnAd = null;
  }
}
