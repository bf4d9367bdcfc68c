/*
 * Binds AppLockHomeActivity's app-list RecyclerView and title, and routes the btn_back click to
 * back(). The one-argument form looks the views up under the window decor view, and each lookup
 * fails at once if the id is missing or has the wrong type. unbind clears the fields and the
 * listener, and a second call throws.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixnenor.qwerty.com.R;

public class AppLockHomeActivity_ViewBinding implements Unbinder {
    private AppLockHomeActivity target;

    private View btnBackView;

    @UiThread
    public AppLockHomeActivity_ViewBinding(AppLockHomeActivity target) {
        // This form looks the views up from the window root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppLockHomeActivity_ViewBinding(final AppLockHomeActivity target, View source) {
        this.target = target;

        View view;
        target.rv_app_lock = Utils.findRequiredViewAsType(source, R.id.rv_app_lock, "field 'rv_app_lock'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
        btnBackView = view;
        // The debouncing listener drops a rapid second tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppLockHomeActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_app_lock = null;
        target.title = null;

        // Removing the listener lets go of the captured activity reference.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
