/*
 * Adapts a list of installed-app records to a RecyclerView with one row type. Position `i` shows
 * `list.get(i)` directly, with no header or offset. Every row gets a `ManagerAppViewHolder` that
 * is wired to the delete listener given at construction.
 */
package ixnenor.qwerty.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.phoneinfo.model.AppInfo;
import ixnenor.qwerty.com.ui.adapter.viewholder.ManagerAppViewHolder;

public class ManagerAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AppInfo> list;
    /**
     * Passed unchanged to every holder created, so all rows report deletions to the same listener.
     */
    private ManagerAppViewHolder.DeleteListener listener;

    public static final int MANAGER_APP_TYPE = 0;

    public ManagerAppAdapter(List<AppInfo> list, ManagerAppViewHolder.DeleteListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case MANAGER_APP_TYPE:
                holder = new ManagerAppViewHolder((LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manager_app, parent, false)), listener);
                break;
            // Any other view type still gets the same holder and layout, so the cast in
            // `onBindViewHolder` cannot fail for a holder made here.
            default:
                holder = new ManagerAppViewHolder((LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manager_app, parent, false)), listener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Fetched before the switch; the list must have an entry for every position the
        // RecyclerView asks about.
        AppInfo obj = list.get(position);
        switch (viewType) {
            case MANAGER_APP_TYPE:
                ((ManagerAppViewHolder)holder).bind(obj);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Single row type; the constants and switches leave room for other types without using
        // them.
        return MANAGER_APP_TYPE;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
