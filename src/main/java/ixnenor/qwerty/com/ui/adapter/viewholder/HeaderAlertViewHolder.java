/*
 * Holds one header text view and fills it from either a string resource id or a ready-made string.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ixnenor.qwerty.com.R;

public class HeaderAlertViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_header)
    protected TextView tvHeader;

    public HeaderAlertViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Resolves resId through the row's context; an id that does not exist throws
     * Resources.NotFoundException.
     */
    public void bind(int resId) {
        tvHeader.setText(itemView.getContext().getString(resId));
    }

    public void bind(String strHeader) {
        tvHeader.setText(strHeader);
    }

}
