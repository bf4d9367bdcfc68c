/*
 * Shows a list of apps fetched from a server, mixed with native ads, with a progress bar while
 * loading and a no-internet text when loading fails. Each onResume asks AdManager to load the
 * list, and the result comes back as a ListServerAppsEvent on the main thread. The ad event is
 * sticky, so an ad posted before registration is delivered as soon as onViewCreated registers.
 * Tapping an app opens its link with an ACTION_VIEW intent.
 */
package ixnenor.qwerty.com.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.ads.AdManager;
import ixnenor.qwerty.com.ui.adapter.TopAppsAdapter;
import ixnenor.qwerty.com.ui.adapter.listener.OnAppClickListener;
import ixnenor.qwerty.com.util.Utils;
import ixnenor.qwerty.com.util.event.ad.FbAdLoadedEvent;
import ixnenor.qwerty.com.util.event.ad.ListServerAppsEvent;
import ixnenor.qwerty.com.web.model.AppInfo;

public class TopAppsFragment extends BaseFragment {

    @BindView(R.id.tv_top_apps)
    protected RecyclerView rvTopApps;
    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;
    @BindView(R.id.tv_no_internet)
    protected TextView tvNoInternet;


    /**
     * Created once in initTopApps and then filled by both event handlers; they dereference it, so
     * it must exist before registration.
     */
    private TopAppsAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_top_apps, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered once the adapter exists, since a sticky ad event is delivered at once, and
        // unregistered in onDestroyView.
        initTopApps();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen requests the list again.
        AdManager.loadServerTopApps(getContext());
    }

    private void initTopApps() {
        // Starts in the loading state, with the list hidden and the progress bar shown.
        setVisRv(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvTopApps.setLayoutManager(layoutManager);
        rvTopApps.setHasFixedSize(false);
        adapter = new TopAppsAdapter();
        rvTopApps.setAdapter(adapter);
        adapter.setOnAppClickListener(new OnAppClickListener() {
            @Override
            public void onAppClicked(AppInfo info) {
                Intent appstore = new Intent(Intent.ACTION_VIEW, Uri.parse(info.link));
                // resolveActivity returns null when no installed app can handle the link. Checking
                // first avoids the ActivityNotFoundException that startActivity would throw, and a
                // toast is shown instead.
                if (appstore.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(appstore);
                } else {
                    Toast.makeText(getActivity(), "No app can open this link", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ListServerAppsEvent event) {
        // A null list counts as a failed load: the list stays hidden, the spinner is stopped and
        // the no-internet text is shown. setVisRv must run first because it always hides that
        // text.
        if (event.list == null) {
            setVisRv(false);
            progressBar.setVisibility(View.GONE);
            tvNoInternet.setVisibility(View.VISIBLE);
        } else {
            Log.d("FacebookAdTag", "top apps");
            // When data arrives, the list replaces the spinner and the adapter receives the new
            // app infos.
            setVisRv(true);
            adapter.setAppInfos(event.list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(FbAdLoadedEvent event) {
        // The ad is added only while the device has a connection; otherwise the event is ignored.
        if (Utils.hasInternet(getContext())) {
            adapter.addNativeAd(event.nativeAd);
        }
    }

    private void setVisRv(final boolean isVis) {
        if (isVis) {
            rvTopApps.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            rvTopApps.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
        // This text is hidden in both states, so any caller that wants it shown must set it after
        // this call.
        tvNoInternet.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
