/*
 * Feeds a RecyclerView a header row followed by one row per problem in the list. Position 0 is
 * always the header, and every later position n shows list entry n-1. getItemCount,
 * getItemViewType and onBindViewHolder all depend on that same one-row offset. The header shows
 * how many entries the list has, and each problem row gets the shared listener for taps. The list
 * is kept by reference, so the owner must notify the adapter after changing it.
 */
package ixnenor.qwerty.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;
import ixnenor.qwerty.com.ui.adapter.viewholder.HeaderAlertViewHolder;
import ixnenor.qwerty.com.ui.adapter.viewholder.TrustedAppViewHolder;
import ixnenor.qwerty.com.ui.fragment.interfaces.ItemListener;

public class TrustedAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids returned by getItemViewType and switched on by both onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int TRUSTED_APP_TYPE = 0;
    public static final int HEADER = 1;
    private List<IProblem> list;
    private ItemListener listener;

    public TrustedAppAdapter(List<IProblem> list, ItemListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case HEADER:
                holder = new HeaderAlertViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_alert_header, parent, false));
                break;
            case TRUSTED_APP_TYPE:
                holder = new TrustedAppViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_trusted, parent, false), listener);
                break;
            // Any unknown type falls back to a trusted-app row, though getItemViewType only
            // returns the two constants.
            default:
                holder = new TrustedAppViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_trusted, parent, false), listener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TRUSTED_APP_TYPE:
                // Shifts back past the header: position 1 reads entry 0, and with 2 entries the
                // last position, 2, reads entry 1.
                IProblem iProblem = list.get(position - 1);
                ((TrustedAppViewHolder) holder).bind(iProblem);
                break;
            case HEADER:
                ((HeaderAlertViewHolder) holder).bind(holder.itemView.getContext()
                        .getString(R.string.apps_ignored, list.size()));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER : TRUSTED_APP_TYPE;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header, so an empty list gives a count of 1.
        return list.size() + 1;
    }


}
