/*
 * Shows a native ad that an AppInfo entry carries in the top-apps list. It fills in a cover image
 * and icon through Glide, a title capped in length, the body text, an action button and the
 * ad-choices badge. Every view is set again on each bind, so a recycled row keeps no images, text
 * or badge from the ad it showed before.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.web.model.AppInfo;

public class FacebookTopAppsAdViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.native_content_ad)
    protected RelativeLayout parent;
    @BindView(R.id.tv_ad_mob)
    protected TextView tvTitle;
    @BindView(R.id.tv_ad_description)
    protected TextView tvDescription;
    @BindView(R.id.btn_open_ad)
    protected Button btnAction;
    @BindView(R.id.img_ad)
    protected ImageView imgAd;
    @BindView(R.id.img_icon)
    protected ImageView imgIcon;
    @BindView(R.id.container_ad_choices)
    protected FrameLayout adChoices;

    public FacebookTopAppsAdViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(AppInfo info) {
        // The AppInfo must carry a nativeAd, because this row has nothing else to show.
        NativeAd nativeAd=info.nativeAd;
        AdChoicesView adChoicesView=new AdChoicesView(itemView.getContext(),nativeAd,true);
        adChoices.removeAllViews();
        adChoices.addView(adChoicesView);
        adChoices.setVisibility(View.VISIBLE);
        // A missing image is cleared, not skipped, so a reused row does not keep the previous ad's
        // picture.
        if (nativeAd.getAdCoverImage()!=null){
            Glide.with(itemView.getContext()).load(nativeAd.getAdCoverImage().getUrl()).into(imgAd);
        } else {
            Glide.clear(imgAd);
        }
        if (nativeAd.getAdIcon()!=null){
            Glide.with(itemView.getContext()).load(nativeAd.getAdIcon().getUrl()).into(imgIcon);
        } else {
            Glide.clear(imgIcon);
        }
        String title=nativeAd.getAdTitle();
        // Titles over 70 characters are cut to 70 plus an ellipsis. A 90-character title becomes
        // 73 characters, and one of exactly 70 stays whole.
        if (title.length() > 70) {
            title = title.substring(0, 70) + "...";
        }
        tvTitle.setText(title);
        tvDescription.setText(nativeAd.getAdBody());
        btnAction.setText(nativeAd.getAdCallToAction());
        // Registering the button after its text is set makes it the clickable view for this ad.
        nativeAd.registerViewForInteraction(btnAction);
    }
}
