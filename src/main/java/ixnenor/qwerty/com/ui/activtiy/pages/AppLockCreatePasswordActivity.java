/*
 * Runs the first-time setup of the app lock pattern using the forgot-password screen's views and
 * fields. onCreate lets the parent build everything, then initView resets the visible steps so
 * only the first pattern grid shows. It also puts a match check on the second grid that reveals
 * the question step. actionDone then requires a non-empty answer before writing the pattern, the
 * question text and the answer into the parent's sharedPreferences and moving on to the app list.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.takwolf.android.lock9.Lock9View;

import ixnenor.qwerty.com.R;

/**
 * First use of the app lock. It uses the forgot-password layout in the opposite order: the pattern
 * is drawn twice, then a question and its answer are chosen, and done stores all three.
 */
public class AppLockCreatePasswordActivity extends AppLockForgotPasswordActivity {

    /**
     * The forgot-password screen sets up the layout, its views, the question spinner, done (which
     * calls actionDone) and the first pattern, kept in password until the second one matches and
     * the answer is given; the second pattern step is set again here in the create order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run after super.onCreate, because the views, listeners and first-pattern
        // handling it relies on are created there.
        initView();
    }

    private void initView() {
        title.setText(R.string.app_lock_create_password);
        la_question.setVisibility(View.GONE);
        la_password_again.setVisibility(View.GONE);
        la_password.setVisibility(View.VISIBLE);
        // Set after super.onCreate, so this callback is the one attached to the second grid in the
        // create order.
        lock_view_again.setCallBack(new Lock9View.CallBack() {
            @Override
            public void onFinish(String password2) {
                // password holds the first drawing. On a mismatch the second grid stays shown so
                // it can be redrawn, and nothing is stored. For example, 357 then 358 shows the
                // snackbar, and drawing 357 again opens the question step.
                if (password.equals(password2)) {
                    la_password_again.setVisibility(View.GONE);
                    la_question.setVisibility(View.VISIBLE);
                } else {
                    Snackbar.make(la_password_again, R.string.patterns_do_not_match, Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void actionDone() {
        // Only a zero-length answer is refused; whitespace passes. Returning here writes nothing,
        // so the preferences stay as they were.
        if (edt_answer.getText().toString().length() == 0) {
            tvIncorrect.setText(getString(R.string.answer_is_not_empty));
            tvIncorrect.setVisibility(View.VISIBLE);
            return;
        }
        // The question is stored as the spinner item's text. apply updates the in-memory
        // preferences at once and writes to disk later, so the lock screen opened next reads the
        // new pattern.
        sharedPreferences.edit()
                .putString("password", password)
                .putString("question", spinner_question.getSelectedItem().toString())
                .putString("answer", edt_answer.getText().toString())
                .apply();
        startActivity(new Intent(this, AppLockHomeActivity.class));
        // finish removes the setup screen so that going back from the app list does not return to
        // it.
        finish();
    }
}
