/*
 * Connects a FacebookTopAppsAdViewHolder to its layout: the constructor finds seven views by id
 * and assigns them to the holder's fields. unbind nulls those same fields and releases the holder,
 * and calling it twice throws IllegalStateException. No listeners are installed, because the
 * holder binds no click methods.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixnenor.qwerty.com.R;

public class FacebookTopAppsAdViewHolder_ViewBinding implements Unbinder {
  private FacebookTopAppsAdViewHolder target;

  @UiThread
  public FacebookTopAppsAdViewHolder_ViewBinding(FacebookTopAppsAdViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of a different class, makes this throw at construction with the
    // field named in the message.
    target.adChoices = Utils.findRequiredViewAsType(source, R.id.container_ad_choices, "field 'adChoices'", FrameLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.native_content_ad, "field 'parent'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_mob, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_ad_description, "field 'tvDescription'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_open_ad, "field 'btnAction'", Button.class);
    target.imgAd = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'imgAd'", ImageView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacebookTopAppsAdViewHolder target = this.target;
    if (target == null){
       throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first marks the binding as released, so any later unbind call throws.
    this.target = null;

    target.adChoices = null;
    target.parent = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.btnAction = null;
    target.imgAd = null;
    target.imgIcon = null;
  }
}
