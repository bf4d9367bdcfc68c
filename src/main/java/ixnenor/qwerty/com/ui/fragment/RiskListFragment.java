/*
 * Shows the risk items found by the monitor service in a vertical list, and shows an empty-state
 * text instead when there are none. When the service connects, the fragment posts the service's
 * cached set as a ScanIProblemRiskEvent and receives that event itself on the main thread, which
 * builds the adapter. Event bus registration lasts from onCreateView to onDestroyView, so
 * non-sticky events posted while there is no view are missed. Tapping a row either drops it
 * locally or passes it to RiskListActivity. Later edits arrive as AddItemListEvent, which removes
 * one row, or RemoveItemListEvent, which rebuilds the list from a given list.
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
import ixnenor.qwerty.com.ui.adapter.AlertAppAdapter;
import ixnenor.qwerty.com.ui.fragment.interfaces.ItemListener;
import ixnenor.qwerty.com.util.Utils;
import ixnenor.qwerty.com.util.event.AddItemListEvent;
import ixnenor.qwerty.com.util.event.RemoveItemListEvent;
import ixnenor.qwerty.com.util.event.RemoveSystemProblemEvent;
import ixnenor.qwerty.com.util.event.ScanIProblemRiskEvent;

public class RiskListFragment extends BaseRiskTrustedFragment implements ItemListener {

    @BindView(R.id.rv_apps)
    protected RecyclerView rvApps;
    @BindView(R.id.tv_empty_list)
    protected TextView tvEmptyList;

    private AlertAppAdapter adapter;
    /**
     * Backing list of the adapter; the entry at list index i is shown at adapter position i + 1,
     * as removeItemAdapter relies on.
     */
    private List<IProblem> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_risk_apps, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; every @Subscribe method below receives
        // events only while this registration holds.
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
        rvApps.setLayoutManager(layoutManager);
        rvApps.setHasFixedSize(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScanIProblemRiskEvent event) {
        // Copies the event's collection into a new ArrayList so rows can later be removed by index
        // without touching the event's collection.
        initRv(new ArrayList<IProblem>(event.listMenaces));
    }


    /**
     * An empty list only toggles visibility and leaves any earlier adapter in place, while a
     * non-empty one gets a fresh AlertAppAdapter with this fragment as its ItemListener.
     */
    private void initRv(List<IProblem> set) {
        list = set;
        if (list.isEmpty()) {
            tvEmptyList.setVisibility(View.VISIBLE);
            rvApps.setVisibility(View.GONE);
        } else {
            rvApps.setVisibility(View.VISIBLE);
            tvEmptyList.setVisibility(View.GONE);
            adapter = new AlertAppAdapter(list, this);
            rvApps.setAdapter(adapter);
        }

    }

    @Override
    public void clickOnItem(final IProblem iProblem, final int pos) {
        // When the package's app name comes back as "Unkown app", the row is removed by calling
        // removeItemAdapter directly rather than posting, so the trusted list is not rebuilt. Any
        // other item, including a null one, goes to RiskListActivity.addToUserList with the same
        // position.
        if (iProblem != null && iProblem.getType() == IProblem.ProblemType.AppProblem && Utils.getAppNameFromPackage(getContext(), iProblem.getPackageName()).equals("Unkown app")) {
            removeItemAdapter(new AddItemListEvent(pos, null));
        } else {
            ((RiskListActivity) getActivity()).addToUserList(iProblem, pos);
        }
    }

    /**
     * Adapter positions are one ahead of list indexes: for pos 3, list index 2 is removed and row
     * 3 is animated out, then row 0, which has no list entry, is refreshed. When the last entry
     * goes, the list is hidden and the empty text shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeItemAdapter(AddItemListEvent event) {
        list.remove(event.pos - 1);
        adapter.notifyItemRemoved(event.pos);
        adapter.notifyItemChanged(0);
        if (list.isEmpty()) {
            rvApps.setVisibility(View.GONE);
            tvEmptyList.setVisibility(View.VISIBLE);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeSysProblem(RemoveSystemProblemEvent event) {
        // System problems take the same removal path, with their position wrapped in an
        // AddItemListEvent that is handled here and not posted.
        removeItemAdapter(new AddItemListEvent(event.pos, null));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addItemAdapter(RemoveItemListEvent event) {
        // A RemoveItemListEvent does not insert a single row; it rebuilds the whole list from the
        // event's list.
        initRv(event.list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onServiceConnected(MonitorShieldService service) {
        // The data is posted rather than applied directly, so it reaches onMessageEvent on the
        // main thread whichever thread calls this.
        EventBus.getDefault().post(new ScanIProblemRiskEvent(service.getMenacesCacheSet().getSet()));
    }
}
