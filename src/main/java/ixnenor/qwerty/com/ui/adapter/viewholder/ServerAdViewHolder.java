/*
 * Shows one server-supplied promoted app in a list row: bind loads appInfo.image into the icon
 * view with Glide, sets the title and description, and sends taps on the install button to the
 * caller's OnAppClickListener together with the same AppInfo.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.ui.adapter.listener.OnAppClickListener;
import ixnenor.qwerty.com.web.model.AppInfo;

public class ServerAdViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_icon)
    ImageView iconImageView;
    @BindView(R.id.txt_title)
    TextView titleTextView;
    @BindView(R.id.txt_description)
    TextView descriptionTextView;
    @BindView(R.id.txt_sponsored)
    TextView sponsoredTextView;
    @BindView(R.id.btn_install)
    Button installButton;

    public ServerAdViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * A new click listener replaces the old one on each bind, so a recycled holder reports the
     * AppInfo of the row it now shows.
     */
    public void bind(final AppInfo appInfo, final OnAppClickListener listener) {
        Glide.with(itemView.getContext()).load(appInfo.image).into(iconImageView);
        titleTextView.setText(appInfo.title);
        descriptionTextView.setText(appInfo.desc);

        installButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A null listener is accepted; taps then do nothing.
                        if (listener != null)
                            listener.onAppClicked(appInfo);
                    }
                }
        );
    }
}
