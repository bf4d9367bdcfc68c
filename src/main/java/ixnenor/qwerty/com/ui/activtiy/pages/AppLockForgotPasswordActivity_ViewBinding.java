/*
 * Connects AppLockForgotPasswordActivity's ButterKnife-annotated fields and its back() handler to
 * views found under a source view, and releases them again in unbind. The one-argument constructor
 * uses the activity's window decor view as the source. Every lookup is required, so a missing or
 * wrongly typed view fails during binding instead of leaving a null field. unbind nulls the
 * fields, detaches the click listener and can run only once.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.takwolf.android.lock9.Lock9View;

import ixnenor.qwerty.com.R;

public class AppLockForgotPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Null means the bindings are already cleared.
     */
    private AppLockForgotPasswordActivity target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View btnBackView;

    @UiThread
    public AppLockForgotPasswordActivity_ViewBinding(AppLockForgotPasswordActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppLockForgotPasswordActivity_ViewBinding(final AppLockForgotPasswordActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the error raised when the id is missing or the
        // view has a different type.
        target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", TextView.class);
        target.edt_answer = Utils.findRequiredViewAsType(source, R.id.edt_answer, "field 'edt_answer'", EditText.class);
        // The layout panes are used only for visibility, so they are bound as plain View with no
        // type check.
        target.la_password = Utils.findRequiredView(source, R.id.la_password, "field 'la_password'");
        target.la_password_again = Utils.findRequiredView(source, R.id.la_password_again, "field 'la_password_again'");
        target.la_question = Utils.findRequiredView(source, R.id.la_question, "field 'la_question'");
        target.lock_view = Utils.findRequiredViewAsType(source, R.id.lock_view, "field 'lock_view'", Lock9View.class);
        target.lock_view_again = Utils.findRequiredViewAsType(source, R.id.lock_view_again, "field 'lock_view_again'", Lock9View.class);
        target.spinner_question = Utils.findRequiredViewAsType(source, R.id.spinner_question, "field 'spinner_question'", Spinner.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvIncorrect = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvIncorrect'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
        btnBackView = view;
        // A DebouncingOnClickListener ignores a rapid repeat click, so a double tap calls back()
        // just once.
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
        AppLockForgotPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a repeated call stops at the check above.
        this.target = null;

        target.done = null;
        target.edt_answer = null;
        target.la_password = null;
        target.la_password_again = null;
        target.la_question = null;
        target.lock_view = null;
        target.lock_view_again = null;
        target.spinner_question = null;
        target.title = null;
        target.tvIncorrect = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
