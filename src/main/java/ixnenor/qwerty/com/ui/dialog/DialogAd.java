/*
 * Fills an inflated ad layout from a Facebook NativeAd and animates it into view. The constructor
 * runs init, which binds the views through ButterKnife, hides the panel, sets the texts, starts
 * the Glide loads and registers the panel with the ad. startAnimating then runs from the
 * cover-image callback, or at once when there is no cover. When the slide ends, a delayed runnable
 * sets isAdShown, and only after that does parentClick pass a background tap on to the listener's
 * dismiss.
 */
package ixnenor.qwerty.com.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.util.Utils;
import ixnenor.qwerty.com.util.animation.AnimationHelper;

/**
 * Shows a native ad inside a caller-supplied container, slides it up once the cover image loads
 * (at once without one, or when it fails), and lets a tap on the background dismiss it only after
 * the slide has finished.
 */
public class DialogAd
{
    /**
     * Length of the slide-up in milliseconds, handed to AnimationHelper.slideUp.
     */
    private static final long TIME_SLIDE = 1000L;
    /**
     * Extra wait after the slide ends before background taps count, so the earliest dismissal
     * comes about TIME_SLIDE + TIME_DELAY = 2000 ms after the slide starts.
     */
    private static final long TIME_DELAY = 1000L;

    @BindView(R.id.btn_ad_dialog)
    protected Button btnAdDialog;
    @BindView(R.id.tv_ad_desc_dialog)
    protected TextView tvDesc;
    @BindView(R.id.tv_ad_title_dialog)
    protected TextView tvTitle;
    @BindView(R.id.img_ad_icon_dialog)
    protected ImageView imgIcon;
    @BindView(R.id.img_ad_dialog)
    protected ImageView imgAdDialog;
    @BindView(R.id.adchoice_container)
    protected ViewGroup adChoiceConteiner;
    @BindView(R.id.ll_parent)
    protected ViewGroup llParent;
    @BindView(R.id.rl_parent)
    protected ViewGroup rlParent;

    private NativeAd nativeAd;
    private IDialogAdListener listener;
    /**
     * Set only from the delayed runnable in startAnimating, so it stays false until the slide has
     * completed.
     */
    private boolean isAdShown = false;

    /**
     * Bound to the rl_parent background by the view binding; taps during the slide, or during the
     * delay after it, do nothing.
     */
    @OnClick(R.id.rl_parent)
    protected void parentClick()
    {
        if (isAdShown)
        {
            listener.dismiss();
        }
    }

    /**
     * All the work happens here, so callers need not keep the instance: the click listener that
     * the binding sets on rl_parent still refers to it.
     */
    public DialogAd(ViewGroup viewGroup, NativeAd nativeAd, IDialogAdListener listener)
    {
        this.nativeAd = nativeAd;
        this.listener = listener;
        init(viewGroup);
    }

    protected void init(ViewGroup viewGroup)
    {
        // Binds against the container, so every id is looked up among its descendants; viewGroup
        // must already hold the dialog_ad layout, which DialogHelper.showAdDialog puts in place.
        ButterKnife.bind(this, viewGroup);
        // Kept invisible until the cover image has settled, so the panel never shows unanimated in
        // its resting place.
        llParent.setVisibility(View.INVISIBLE);
        tvDesc.setText(nativeAd.getAdBody());
        tvTitle.setText(nativeAd.getAdTitle());
        // Without a cover image there is nothing to wait for, so the else branch slides the panel
        // in straight away.
        if (nativeAd.getAdCoverImage() != null)
        {
            Glide.with(viewGroup.getContext())
                    .load(nativeAd.getAdCoverImage().getUrl())
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                            // Returning false lets Glide handle the failure as usual. The panel
                            // slides in without its image.
                            llParent.setVisibility(View.VISIBLE);
                            startAnimating();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                            // Returning false lets Glide set the drawable into imgAdDialog as
                            // usual; the slide starts once the image is ready.
                            llParent.setVisibility(View.VISIBLE);
                            startAnimating();
                            return false;
                        }
                    })
                    .into(imgAdDialog);
        }
        else
        {
            llParent.setVisibility(View.VISIBLE);
            startAnimating();
        }
        // The icon loads on its own and never holds up the animation.
        if (nativeAd.getAdIcon() != null)
        {
            Glide.with(viewGroup.getContext())
                    .load(nativeAd.getAdIcon().getUrl())
                    .into(imgIcon);
        }
        AdChoicesView adChoicesView = new AdChoicesView(viewGroup.getContext(),
                nativeAd, true);
        // Cleared first so the container ends up with exactly one AdChoicesView.
        adChoiceConteiner.removeAllViews();
        adChoiceConteiner.addView(adChoicesView);
        // Hands the whole panel to the ad SDK, which then tracks impressions and clicks on it.
        nativeAd.registerViewForInteraction(llParent);
    }

    private void startAnimating()
    {
        // Pushes the panel down by 70% of the display height before animating. For example, a 2000
        // px display gives 2000 * 0.7 = 1400 px, the same distance passed to slideUp on the next
        // line.
        llParent.setTranslationY((float) (Utils.getDisplayHeight(llParent.getContext()) * 0.7));
        Animator animator = AnimationHelper.slideUp(llParent,
                (int) (Utils.getDisplayHeight(llParent.getContext()) * 0.7), TIME_SLIDE);
        // Linear timing keeps the speed constant over TIME_SLIDE.
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // new Handler() uses the Looper of the thread running onAnimationEnd, so isAdShown
                // is set on that thread TIME_DELAY later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isAdShown = true;
                    }
                }, TIME_DELAY);
            }
        });
        animator.start();
    }
}
