/*
 * Adapts a list of AppLock entries to RecyclerView rows: it inflates item_app_lock for each row
 * and hands the entry at that position to AppLockViewHolder.bind. The list is kept by reference,
 * not copied, so changes to it appear only after the adapter is notified.
 */
package ixnenor.qwerty.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.phoneinfo.model.AppLock;
import ixnenor.qwerty.com.ui.adapter.viewholder.AppLockViewHolder;

/**
 * One row per AppLock, with no header.
 */
public class AppLockAdapter extends RecyclerView.Adapter<AppLockViewHolder> {
    private List<AppLock> list;

    public AppLockAdapter(List<AppLock> list) {
        this.list = list;
    }

    @Override
    public AppLockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params be resolved.
        return new AppLockViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_app_lock, parent, false));
    }

    @Override
    public void onBindViewHolder(AppLockViewHolder holder, int position) {
        // position is always within 0 to getItemCount() - 1, and holders may be reused for other
        // positions, so bind must set every field.
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
