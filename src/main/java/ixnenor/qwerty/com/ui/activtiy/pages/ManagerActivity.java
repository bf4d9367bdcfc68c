/*
 * Lists installed apps so the user can sort them and remove them. GetPackagesCacheTask loads the
 * app info on ExecutorController's executor, and the result arrives as a FinishManagerEvent on the
 * main thread through EventBus. The activity receives events only between onStart and onStop.
 * Deleting opens the system uninstall screen, and the row is removed afterwards only if the
 * package is really gone.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.phoneinfo.GetPackagesCacheTask;
import ixnenor.qwerty.com.phoneinfo.InfoHelper;
import ixnenor.qwerty.com.phoneinfo.model.AppInfo;
import ixnenor.qwerty.com.ui.adapter.ManagerAppAdapter;
import ixnenor.qwerty.com.ui.adapter.viewholder.ManagerAppViewHolder;
import ixnenor.qwerty.com.util.ExecutorController;
import ixnenor.qwerty.com.util.event.FinishManagerEvent;

public class ManagerActivity extends AppCompatActivity implements ManagerAppViewHolder.DeleteListener {

    /**
     * Names the ordering the next sort() call will apply, not the one on screen. Starting at SIZE,
     * the first call sorts by size and sets NAME.
     */
    private SortOrder sortOrder = SortOrder.SIZE;

    @BindView(R.id.rv_apps)
    protected RecyclerView rvApps;

    @BindView(R.id.btn_sort)
    protected ImageView imgSort;

    @BindView(R.id.pr_bar)
    protected ProgressBar progressBar;


    /**
     * Ties the uninstall result in onActivityResult to the request made in deleteApp.
     */
    private static final int REQUEST_CODE = 101;

    private int appPosition;

    private ManagerAppAdapter adapter;

    private List<AppInfo> list;

    private enum SortOrder {
        SIZE,
        NAME,
        DATA
    }

    private String strPackage;

    @OnClick(R.id.btn_back)
    protected void back() {
        finish();
    }

    @OnClick(R.id.btn_sort)
    protected void sort() {
        // Only SIZE and NAME are ever assigned, so clicks alternate: size, name, size and so on.
        // Each case sets the icon for the order it just applied.
        switch (sortOrder) {
            case SIZE:
                InfoHelper.sortSize(list);
                imgSort.setImageDrawable(getResources().getDrawable(R.drawable.sort_by_mb));
                sortOrder = SortOrder.NAME;
                break;
            case NAME:
                InfoHelper.sortName(list);
                imgSort.setImageDrawable(getResources().getDrawable(R.drawable.sort_by_alphabet));
                sortOrder = SortOrder.SIZE;
                break;

        }
        // The adapter stays null until the first event arrives. The sort button is hidden until
        // then anyway.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, R.anim.no_change_activity);
        setContentView(R.layout.activity_manager);
        ButterKnife.bind(this);
        // The progress bar shows and the list and sort button stay hidden until the event arrives.
        setVisibilityRecyclerView(false);
        ExecutorController.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                GetPackagesCacheTask.getListAppInfos(ManagerActivity.this);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps event delivery to the visible
        // lifetime of the activity.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishManagerEvent event) {
        list = event.list;
        // Sorting before the adapter is built makes the first listing ordered by size. It also
        // advances sortOrder, so the first click then sorts by name.
        sort();
        // The activity passes itself as the DeleteListener, so row delete actions call deleteApp.
        adapter = new ManagerAppAdapter(list, this);
        setVisibilityRecyclerView(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvApps.setLayoutManager(linearLayoutManager);
        rvApps.setHasFixedSize(false);
        rvApps.setAdapter(adapter);
    }

    @Override
    public void deleteApp(String strPackage, int position) {
        // The "package" scheme with the package name tells ACTION_DELETE which app to uninstall.
        Uri packageUri = Uri.fromParts("package", strPackage, null);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
        startActivityForResult(uninstallIntent, REQUEST_CODE);
        // The package and position are remembered because onActivityResult receives neither of
        // them.
        this.strPackage = strPackage;
        appPosition = position;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            // resultCode is ignored and the install state is checked directly. Cancelling the
            // dialog therefore leaves the row, while a real uninstall at position 3 removes that
            // row and shifts later rows up by one.
            if (!InfoHelper.appInstalled(strPackage, this))
                if (adapter != null) {
                    list.remove(appPosition);
                    adapter.notifyItemRemoved(appPosition);
                }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void setVisibilityRecyclerView(boolean isLoadInfoFinish) {
        if (isLoadInfoFinish) {
            progressBar.setVisibility(View.GONE);
            rvApps.setVisibility(View.VISIBLE);
            imgSort.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            rvApps.setVisibility(View.GONE);
            imgSort.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the same transition as onCreate when the screen closes.
        overridePendingTransition(0, R.anim.no_change_activity);
    }
}
