package ixnenor.qwerty.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.ui.adapter.listener.OnAppClickListener;
import ixnenor.qwerty.com.ui.adapter.viewholder.FacebookTopAppsAdViewHolder;
import ixnenor.qwerty.com.ui.adapter.viewholder.ServerAdViewHolder;
import ixnenor.qwerty.com.web.model.AppInfo;

/**
 * Shows a list of app entries in which an entry holding a Facebook native ad is drawn as an ad row
 * and the others as server rows. The row type is read per position from each entry's `nativeAd`
 * field. `addNativeAd` places or replaces the ad entry at the front, and `setAppInfos` appends the
 * server entries. Because `setAppInfos` only works while the list has at most one entry, the
 * server entries can be loaded once, whether before or after the ad arrives.
 */
public class TopAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String LOG_TAG = TopAppsAdapter.class.getName();
    public static final int SERVER_AD = 0;
    public static final int FACEBOOK_AD = 1;

    /**
     * Backing list shared with callers through `getAppInfos`; changes made through that reference
     * are not announced to the RecyclerView.
     */
    private List<AppInfo> mAppInfos = new ArrayList<>();
    private OnAppClickListener mListener;

    public List<AppInfo> getAppInfos() {
        return mAppInfos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case SERVER_AD:
                holder = new ServerAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_app_server, parent, false));
                break;
            case FACEBOOK_AD:
                holder = new FacebookTopAppsAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_facebook_top_apps, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        AppInfo item = mAppInfos.get(position);

        switch (type) {
            case SERVER_AD:
                ((ServerAdViewHolder) holder).bind(item, mListener);
                break;
            case FACEBOOK_AD:
                Log.d("FacebookAdTag", "FACEBOOK_AD");
                ((FacebookTopAppsAdViewHolder) holder).bind(item);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A non-null `nativeAd` on the entry, not its position, decides the row type.
        return mAppInfos.get(position).nativeAd != null ? FACEBOOK_AD : SERVER_AD;
    }

    @Override
    public int getItemCount() {
        return mAppInfos == null ? 0 : mAppInfos.size();
    }

    public void addNativeAd(NativeAd nativeAd) {
        // Reuses an existing ad entry if there is one and only swaps its ad, so at most one ad
        // entry is created by this method.
        for (AppInfo info : mAppInfos) {
            if (info.nativeAd != null) {
                info.nativeAd = nativeAd;
                // Refresh is sent for position 0, the slot a new ad entry is inserted into below.
                notifyItemChanged(0);

                return;
            }
        }
        AppInfo appInfo = new AppInfo();
        appInfo.nativeAd = nativeAd;
        // New ad entry goes to the front; e.g. with 10 server entries, the ad becomes position 0
        // and they move to positions 1 to 10.
        mAppInfos.add(0, appInfo);
        notifyItemInserted(0);
    }

    public void setAppInfos(List<AppInfo> appInfos) {
        // Accepts data only while the list is empty or holds just the ad entry; e.g. ad inserted
        // (size 1) and then 10 entries gives 11, after which any further call returns without
        // changes.
        if (mAppInfos.size() > 1) {
            return;
        }
        mAppInfos.addAll(appInfos);
        notifyDataSetChanged();
    }

    public void setOnAppClickListener(OnAppClickListener listener) {
        mListener = listener;
    }
}
