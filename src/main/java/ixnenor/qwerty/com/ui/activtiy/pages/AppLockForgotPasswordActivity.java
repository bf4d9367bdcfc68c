/*
 * Lets the user replace the stored unlock pattern after answering a saved security question. The
 * screen moves through three panes by toggling their visibility: the question pane, then the first
 * pattern pane, then the confirmation pane. actionDone compares the chosen question and the typed
 * answer with "question" and "answer" in the private "App_Lock_Settings" preferences. The two
 * pattern callbacks pass the first drawing through the password field, and a matching second
 * drawing is saved under "password" before the activity closes.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.takwolf.android.lock9.Lock9View;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.ui.adapter.QuestionSpinnerAdapter;

public class AppLockForgotPasswordActivity extends AppCompatActivity {

    @BindView(R.id.done)
    protected TextView done;

    @BindView(R.id.edt_answer)
    protected EditText edt_answer;

    @BindView(R.id.la_password)
    protected View la_password;

    @BindView(R.id.la_password_again)
    protected View la_password_again;

    @BindView(R.id.la_question)
    protected View la_question;

    @BindView(R.id.lock_view)
    protected Lock9View lock_view;

    @BindView(R.id.lock_view_again)
    protected Lock9View lock_view_again;

    @BindView(R.id.spinner_question)
    protected Spinner spinner_question;

    @BindView(R.id.title)
    protected TextView title;

    @BindView(R.id.tv_empty)
    protected TextView tvIncorrect;

    /**
     * Holds the first drawn pattern. lock_view's callback sets it and lock_view_again's callback
     * reads it, so the first drawing has to finish before the confirmation is compared.
     */
    protected String password;

    protected SharedPreferences sharedPreferences;

    @OnClick(R.id.btn_back)
    protected void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock_forgot_password);
        ButterKnife.bind(this);
        // These are the same preferences file and key that AppLockScreenActivity checks, so a
        // pattern saved here is the one the lock screen accepts next.
        sharedPreferences = getSharedPreferences("App_Lock_Settings", Context.MODE_PRIVATE);
        initView();
    }

    private void initView() {
        // The spinner's items come from question_arrays, and actionDone compares the selected
        // item's toString() with the stored question.
        spinner_question.setAdapter(new QuestionSpinnerAdapter(this, getResources().getStringArray(R.array.question_arrays)));
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionDone();
            }
        });
        edt_answer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    actionDone();
                }
                // Returning false reports the action as not consumed, so the editor's default
                // handling still runs after the check.
                return false;
            }
        });
        lock_view.setCallBack(new Lock9View.CallBack() {

            @Override
            public void onFinish(String str) {
                password = str;
                // Only a non-null drawing moves the user on to the confirmation pane.
                if (password != null) {
                    la_password.setVisibility(View.GONE);
                    la_password_again.setVisibility(View.VISIBLE);
                }
            }
        });
        lock_view_again.setCallBack(new Lock9View.CallBack() {
            @Override

            public void onFinish(String password2) {
                // On a match the pattern is stored asynchronously with apply() and the screen
                // closes. On a mismatch the confirmation pane stays up with the first pattern
                // kept, so the user can simply draw again.
                if (password.equals(password2)) {
                    sharedPreferences.edit().putString("password", password2).apply();
                    finish();
                } else {
                    Snackbar.make(la_password_again, R.string.patterns_do_not_match, Snackbar.LENGTH_SHORT).show();
                }

            }
        });

    }

    protected void actionDone() {
        // An empty answer is rejected before any preference is read.
        if (edt_answer.getText().toString().length() == 0) {
            tvIncorrect.setText(getString(R.string.answer_is_not_empty));
            tvIncorrect.setVisibility(View.VISIBLE);
            return;
        }
        // Both checks use exact string equality, so case and spacing count. For example, a stored
        // answer "Blue" does not match a typed "blue". Both checks must hold to move on.
        boolean question = sharedPreferences.getString("question", "").equals(spinner_question.getSelectedItem().toString());
        boolean answer = sharedPreferences.getString("answer", "").equals(edt_answer.getText().toString());
        if (question && answer) {
            la_question.setVisibility(View.GONE);
            la_password.setVisibility(View.VISIBLE);
        } else {
            // The same tvIncorrect view shows both the empty-answer message and the mismatch
            // message.
            tvIncorrect.setText(getString(R.string.do_not_match));
            tvIncorrect.setVisibility(View.VISIBLE);
        }

    }
}
