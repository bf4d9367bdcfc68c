/*
 * Shows a native ad in a list row: an icon loaded with Glide, the title and body, a call-to-action
 * button and the ad-choices badge. bind must run for every ad shown, because it rebuilds the badge
 * and registers the button as this ad's clickable view.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import ixnenor.qwerty.com.R;

public class FacebookItemPermisionViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_warning_icon)
    protected ImageView imgWarningIcon;
    @BindView(R.id.tv_warning_title)
    protected TextView tvWarningTitle;
    @BindView(R.id.tv_warning_detail)
    protected TextView tvWarningDetail;
    @BindView(R.id.adchoice)
    protected FrameLayout adchoiceContainer;
    @BindView(R.id.btn_ad)
    protected Button btnAd;

    public FacebookItemPermisionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(NativeAd nativeAd) {
        // The icon is optional. Without one, the image view is cleared of a recycled row's icon.
        if (nativeAd.getAdIcon() != null) {
            Glide.with(itemView.getContext()).load(nativeAd.getAdIcon().getUrl()).into(imgWarningIcon);
        } else {
            Glide.clear(imgWarningIcon);
        }
        tvWarningTitle.setText(nativeAd.getAdTitle());


        // A new badge is built on each bind. Emptying the container first keeps a recycled row
        // from stacking badges from earlier ads.
        AdChoicesView adChoicesView=new AdChoicesView(itemView.getContext(),nativeAd,true);
        adchoiceContainer.removeAllViews();
        adchoiceContainer.addView(adChoicesView);

        btnAd.setText(nativeAd.getAdCallToAction());
        tvWarningDetail.setText(nativeAd.getAdBody());

        // Registration comes last, after the button has its call-to-action text, and ties clicks
        // on the button to this ad.
        nativeAd.registerViewForInteraction(btnAd);
    }
}
