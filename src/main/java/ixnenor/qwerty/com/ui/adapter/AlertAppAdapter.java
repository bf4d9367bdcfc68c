/*
 * Shows a list of detected problems in a RecyclerView under a single header row. The header sits
 * at position 0 and problem `i` sits at position `i + 1`. Each problem is shown as either a system
 * or an alert row, depending on its problem type, and both kinds share one layout and holder. Row
 * holders receive the shared `ItemListener`.
 */
package ixnenor.qwerty.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.phoneinfo.InfoHelper;
import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;
import ixnenor.qwerty.com.ui.adapter.viewholder.AlertAppViewHolder;
import ixnenor.qwerty.com.ui.adapter.viewholder.HeaderAlertViewHolder;
import ixnenor.qwerty.com.ui.fragment.interfaces.ItemListener;

public class AlertAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<IProblem> list;
    private ItemListener listener;

    /**
     * View-type ids; system and alert rows use the same layout but separate ids, so RecyclerView
     * keeps them in separate recycle pools.
     */
    public static final int USER_APP_HEADER = 0;
    public static final int ALERT_APP_TYPE = 1;
    public static final int SYSTEM_APP_TYPE = 2;

    public AlertAppAdapter(List<IProblem> list, ItemListener listener) {
        // Passes the list to the two InfoHelper sort calls in this order before storing it; the
        // adapter then keeps that same list reference.
        InfoHelper.sortSystemAppsForRisks(list);
        InfoHelper.sortSystemApps(list);
        this.list = list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case USER_APP_HEADER:
                holder = new HeaderAlertViewHolder((LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alert_header, parent, false)));
                break;
            case ALERT_APP_TYPE:
                holder = new AlertAppViewHolder((LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alert_app, parent, false)), listener);
                break;
            case SYSTEM_APP_TYPE:
                holder = new AlertAppViewHolder((LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alert_app, parent, false)), listener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        IProblem obj;
        switch (viewType) {
            case USER_APP_HEADER:
                ((HeaderAlertViewHolder) holder).bind(holder.itemView.getContext().getString(R.string.user_application, list.size()));
                break;
            case ALERT_APP_TYPE:
                // Shifted by one for the header, e.g. position 3 binds `list.get(2)`.
                obj = list.get(position - 1);
                ((AlertAppViewHolder) holder).bind(obj);
                break;
            case SYSTEM_APP_TYPE:
                obj = list.get(position - 1);
                ((AlertAppViewHolder) holder).bind(obj);
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, even when the list is empty.
        if (position == 0) return USER_APP_HEADER;
        IProblem reason = list.get(position - 1);
        return reason.getType() == IProblem.ProblemType.SystemProblem ? SYSTEM_APP_TYPE : ALERT_APP_TYPE;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header; an empty list still shows one row.
        return list.size() + 1;
    }
}
