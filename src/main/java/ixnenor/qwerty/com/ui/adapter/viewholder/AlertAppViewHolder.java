/*
 * Shows one flagged problem as a card with an icon, a title and a risk label, and passes taps on
 * the card to an ItemListener with the problem and its adapter position. bind first picks the risk
 * label from isDangerous. For system problems it then overwrites that label and takes the title
 * and icon from the problem itself. For other problems it looks up the icon and app name from the
 * package name.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.phoneinfo.model.SystemProblem;
import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;
import ixnenor.qwerty.com.ui.fragment.interfaces.ItemListener;
import ixnenor.qwerty.com.util.Utils;

public class AlertAppViewHolder extends RecyclerView.ViewHolder {
    /**
     * These views are filled by ButterKnife.bind in the constructor and can be used only after it
     * runs.
     */
    @BindView(R.id.tv_alert)
    protected TextView tvAlert;
    @BindView(R.id.title)
    protected TextView tvTitle;
    @BindView(R.id.imageView)
    protected ImageView imgIcon;

    /**
     * The last problem passed to bind, read back when the card is tapped.
     */
    private IProblem iProblem;
    private ItemListener itemListener;

    public AlertAppViewHolder(View itemView, ItemListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemListener = listener;
    }

    public void bind(IProblem iProblem) {
        this.iProblem = iProblem;
        // Dangerous problems get the red high-risk label, and all others the blue medium-risk
        // label.
        if (iProblem.isDangerous()) {
            tvAlert.setTextColor(itemView.getResources().getColor(R.color.red));
            tvAlert.setText(itemView.getContext().getString(R.string.high_risk));
        } else {
            tvAlert.setTextColor(itemView.getResources().getColor(R.color.blue));
            tvAlert.setText(itemView.getContext().getString(R.string.medium_risk));
        }
        // System problems replace the label set above with the system-alert text and colour, so
        // these two blocks must stay in this order.
        if (iProblem.getType()== IProblem.ProblemType.SystemProblem){
            // The cast relies on every problem of type SystemProblem being a SystemProblem
            // instance.
            SystemProblem systemProblem= (SystemProblem) iProblem;
            tvTitle.setText(systemProblem.getTitle(itemView.getContext()));
            imgIcon.setImageDrawable(systemProblem.getIcon(itemView.getContext()));
            tvAlert.setTextColor(itemView.getResources().getColor(R.color.sys_alert));
            tvAlert.setText(itemView.getContext().getString(R.string.system_alert));

        }else{
            imgIcon.setImageDrawable(Utils.getIconFromPackage(iProblem.getPackageName(),itemView.getContext()));
            tvTitle.setText(Utils.getAppNameFromPackage(itemView.getContext(),iProblem.getPackageName()));
        }
    }


    @OnClick(R.id.card_view)
    protected void itemClick() {
        // iProblem stays null until bind runs. getAdapterPosition() returns -1 if the row left the
        // adapter before the tap was handled.
        itemListener.clickOnItem(iProblem,getAdapterPosition());
    }
}
