/*
 * Shows the app lock list by waiting for a sticky ListAppLockEvent on the default event bus and
 * turning its list into an AppLockAdapter for the RecyclerView. Registration is tied to onStart
 * and onStop, so events are delivered only while the screen is started. Each delivery replaces the
 * adapter rather than updating it.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.ui.adapter.AppLockAdapter;
import ixnenor.qwerty.com.util.event.ListAppLockEvent;

/**
 * Lists the installed apps from the sticky ListAppLockEvent that the service's lock task posts, one
 * row with a lock toggle per app.
 */
public class AppLockHomeActivity extends AppCompatActivity {

    @BindView(R.id.rv_app_lock)
    protected RecyclerView rv_app_lock;

    @BindView(R.id.title)
    protected TextView title;

    @OnClick(R.id.btn_back)
    protected void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock_home);
        ButterKnife.bind(this);
        // The layout manager is set in onCreate, ahead of the onStart registration, so it is in
        // place before any adapter arrives.
        rv_app_lock.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering after setContentView and ButterKnife.bind guarantees rv_app_lock exists when
        // the sticky event is delivered straight away.
        EventBus.getDefault().register(this);
    }

    /**
     * The event is sticky, so the list posted before this screen opened arrives on register.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(ListAppLockEvent event) {
        // Runs on the main thread because it touches the view. A new adapter per event rebuilds
        // every row and re-reads each row's lock state.
        rv_app_lock.setAdapter(new AppLockAdapter(event.list));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the register in onStart, so every start registers once and every stop removes
        // it.
        EventBus.getDefault().unregister(this);
    }
}
