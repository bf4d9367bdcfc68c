/*
 * Binds AppLockScreenActivity's layout, lock view and forgot-password link, and connects clicks on
 * the link and on btn_back to forgotPass() and back(). A single lookup of tv_forgot_password
 * serves both as a field and as a click target. unbind clears the fields, detaches both listeners
 * and throws if it is called a second time.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.takwolf.android.lock9.Lock9View;

import ixnenor.qwerty.com.R;

public class AppLockScreenActivity_ViewBinding implements Unbinder {
    private AppLockScreenActivity target;

    /**
     * Both clickable views are kept so unbind can detach their listeners.
     */
    private View tvForgotPasswordView;
    private View btnBackView;

    @UiThread
    public AppLockScreenActivity_ViewBinding(AppLockScreenActivity target) {
        // This form uses the window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppLockScreenActivity_ViewBinding(final AppLockScreenActivity target, View source) {
        this.target = target;

        View view;
        target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
        target.lock_view_disvibrate = Utils.findRequiredViewAsType(source, R.id.lock_view_disvibrate, "field 'lock_view_disvibrate'", Lock9View.class);
        // The description names both the field and the method, because a failure here breaks both
        // bindings.
        view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tv_forgot_password' and method 'forgotPass'");
        // castView checks the view already found against TextView instead of looking it up a
        // second time.
        target.tv_forgot_password = Utils.castView(view, R.id.tv_forgot_password, "field 'tv_forgot_password'", TextView.class);
        tvForgotPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forgotPass();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
        btnBackView = view;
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
        AppLockScreenActivity target = this.target;
        // A second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.lock_view_disvibrate = null;
        target.tv_forgot_password = null;

        // Detaching both listeners releases their references to the activity.
        tvForgotPasswordView.setOnClickListener(null);
        tvForgotPasswordView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
