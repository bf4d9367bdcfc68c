/*
 * Shows the user's trusted items in a vertical list, with an empty-state text when there are none.
 * When the service connects, the fragment posts the service's user white list as a
 * ScanIProblemUserEvent, receives it on the main thread and builds a TrustedAppAdapter. Tapping a
 * row asks for confirmation first; on OK the row is dropped locally or passed to
 * RiskListActivity.removeFromUserList. After that, a RemoveItemListEvent removes one row here and
 * an AddItemListEvent rebuilds the whole list. Bus registration lasts from onCreateView to
 * onDestroyView.
 */
package ixnenor.qwerty.com.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;
import ixnenor.qwerty.com.service.MonitorShieldService;
import ixnenor.qwerty.com.ui.activtiy.pages.RiskListActivity;
import ixnenor.qwerty.com.ui.adapter.TrustedAppAdapter;
import ixnenor.qwerty.com.ui.dialog.DialogHelper;
import ixnenor.qwerty.com.ui.fragment.interfaces.ItemListener;
import ixnenor.qwerty.com.util.Utils;
import ixnenor.qwerty.com.util.event.AddItemListEvent;
import ixnenor.qwerty.com.util.event.RemoveItemListEvent;
import ixnenor.qwerty.com.util.event.ScanIProblemUserEvent;

public class TrustedListFragment extends BaseRiskTrustedFragment implements ItemListener {

    @BindView(R.id.rv_trusted)
    protected RecyclerView rvTrusted;
    @BindView(R.id.tv_empty_list)
    protected TextView tvEmptyList;

    /**
     * Backing list of the adapter; the entry at list index i is shown at adapter position i + 1.
     */
    private List<IProblem> userWhiteList;
    private TrustedAppAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_trusted_apps, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvTrusted.setLayoutManager(layoutManager);
        rvTrusted.setHasFixedSize(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScanIProblemUserEvent event) {
        // Copies the event's collection into a new ArrayList so entries can be removed by index.
        initAdapter(new ArrayList<IProblem>(event.listMenaces));
    }

    /**
     * An empty list only toggles visibility and keeps any earlier adapter; a non-empty one
     * replaces the adapter.
     */
    private void initAdapter(List<IProblem> userWhiteList) {
        this.userWhiteList = userWhiteList;
        if (this.userWhiteList.isEmpty()) {
            tvEmptyList.setVisibility(View.VISIBLE);
            rvTrusted.setVisibility(View.GONE);
        } else {
            tvEmptyList.setVisibility(View.GONE);
            rvTrusted.setVisibility(View.VISIBLE);
            adapter = new TrustedAppAdapter(this.userWhiteList, this);
            rvTrusted.setAdapter(adapter);
        }
    }

    @Override
    public void clickOnItem(final IProblem iProblem, final int pos) {
        // Only the ok callback acts, so the item stays trusted unless the user confirms.
        DialogHelper.showWarning(getActivity(), getString(R.string.wan_untrust_application), new DialogHelper.DialogWarningListener() {
            @Override
            public void ok() {
                // This is the same check as in the risk list: when the package's app name comes
                // back as "Unkown app", the row is removed directly and not through the bus.
                // Otherwise, including for a null item, the activity handles it.
                if (iProblem != null && iProblem.getType() == IProblem.ProblemType.AppProblem && Utils.getAppNameFromPackage(getContext(), iProblem.getPackageName()).equals("Unkown app")) {
                    removeItemAdapter(new RemoveItemListEvent(pos, null));
                } else {
                    ((RiskListActivity) getActivity()).removeFromUserList(iProblem, pos);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeItemAdapter(RemoveItemListEvent event) {
        // The position is one ahead of the list index: pos 1 removes index 0 and animates row 1
        // out, then row 0 is refreshed. An emptied list is replaced by the empty text.
        userWhiteList.remove(event.pos - 1);
        adapter.notifyItemRemoved(event.pos);
        adapter.notifyItemChanged(0);
        if (userWhiteList.isEmpty()) {
            rvTrusted.setVisibility(View.GONE);
            tvEmptyList.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addItemAdapter(AddItemListEvent event) {
        initAdapter(event.list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onServiceConnected(MonitorShieldService service) {
        // Posting routes the white list to onMessageEvent on the main thread.
        EventBus.getDefault().post(new ScanIProblemUserEvent(service.getUserWhiteList().getSet()));
    }
}
