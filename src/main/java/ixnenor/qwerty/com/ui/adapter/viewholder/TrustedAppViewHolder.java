/*
 * Shows one problem, either system-wide or tied to an installed app, as a card row. bind keeps the
 * IProblem and fills the title and icon from the SystemProblem itself, or from the package name
 * through Utils lookups. A tap on the card, wired by the generated binding class, passes the
 * stored problem and the holder's current adapter position to the ItemListener given at
 * construction.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.phoneinfo.model.AppProblem;
import ixnenor.qwerty.com.phoneinfo.model.SystemProblem;
import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;
import ixnenor.qwerty.com.ui.fragment.interfaces.ItemListener;
import ixnenor.qwerty.com.util.Utils;

public class TrustedAppViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.title)
    protected TextView tvTitle;
    @BindView(R.id.imageView)
    protected ImageView imageView;

    private ItemListener listener;

    private IProblem iProblem;

    public TrustedAppViewHolder(View view, ItemListener listener) {
        super(view);
        ButterKnife.bind(this, view);
        this.listener = listener;
    }

    public void bind(final IProblem info) {
        iProblem = info;
        // Every type other than SystemProblem is cast to AppProblem, so an IProblem of any third
        // kind fails here with ClassCastException.
        if (iProblem.getType() == IProblem.ProblemType.SystemProblem) {
            bindSysProblem((SystemProblem) iProblem);
        } else {
            bindAppProblem((AppProblem) iProblem);
        }
        Log.d("RemoveItemTag", "bind");
    }

    @OnClick(R.id.card_view)
    protected void click() {
        Log.d("RemoveItemTag", "pos = " + getAdapterPosition());
        // The position is read at tap time, so it reflects moves and removals since bind;
        // RecyclerView returns NO_POSITION (-1) if the row has no current item.
        listener.clickOnItem(iProblem, getAdapterPosition());
    }

    private void bindSysProblem(SystemProblem problem) {
        tvTitle.setText(problem.getTitle(itemView.getContext()));
        imageView.setImageDrawable(problem.getIcon(itemView.getContext()));
    }

    private void bindAppProblem(AppProblem problem) {
        tvTitle.setText(Utils.getAppNameFromPackage(itemView.getContext(), problem.getPackageName()));
        imageView.setImageDrawable(Utils.getIconFromPackage(problem.getPackageName(), itemView.getContext()));
    }
}
