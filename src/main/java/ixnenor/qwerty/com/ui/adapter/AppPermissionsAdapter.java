/*
 * Lists permission entries in a RecyclerView, with an optional Facebook native ad row at the top.
 * While an ad is set, it occupies position 0 and every permission moves down by one. The three
 * mutators each replace state and then refresh the whole list, so the count, the view types and
 * the index mapping always reflect the current ad.
 */
package ixnenor.qwerty.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.facebook.ads.NativeAd;

import java.util.List;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.phoneinfo.model.PermissionData;
import ixnenor.qwerty.com.ui.adapter.viewholder.FacebookItemPermisionViewHolder;
import ixnenor.qwerty.com.ui.adapter.viewholder.PermissionViewHolder;

public class AppPermissionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PermissionData> list;
    /**
     * Null means no ad row; its presence decides both the row count and the index offset.
     */
    private NativeAd nativeAd;

    public static final int PERMISSION_TYPE = 0;
    public static final int FACEBOOK_NATIVE_TYPE = 1;

    public AppPermissionsAdapter(List<PermissionData> list) {
        this.list = list;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row.
     */
    public void setList(List<PermissionData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Only refreshes when an ad was actually shown, so repeated calls cost nothing.
     */
    public void removeAd() {
        if (nativeAd != null) {
            nativeAd = null;
            notifyDataSetChanged();
        }
    }

    public void setAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case PERMISSION_TYPE:
                holder = new PermissionViewHolder((LayoutInflater.from(parent.getContext()).inflate(R.layout.item_permission, parent, false)));
                break;
            case FACEBOOK_NATIVE_TYPE:
                holder = new FacebookItemPermisionViewHolder((LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fb_ad_permission, parent, false)));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        PermissionData obj = null;
        switch (viewType) {
            case PERMISSION_TYPE:
                // Undo the ad offset: with 5 permissions and an ad present, the count is 6 and
                // position 3 binds `list.get(2)`.
                if (nativeAd == null)
                    obj = list.get(position);
                else obj = list.get(position - 1);

                ((PermissionViewHolder) holder).bind(obj);
                break;
            case FACEBOOK_NATIVE_TYPE:
                ((FacebookItemPermisionViewHolder) holder).bind(nativeAd);
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the ad, and only while one is set.
        return position == 0 && nativeAd !=null ? FACEBOOK_NATIVE_TYPE : PERMISSION_TYPE;
    }

    @Override
    public int getItemCount() {
        return nativeAd != null ? list.size() + 1 : list.size();
    }
}
