/*
 * Guards the app-lock home screen with a pattern check. Each finished drawing is compared with
 * "password" in the private "App_Lock_Settings" preferences. A match opens AppLockHomeActivity and
 * closes this screen. A mismatch shows a snackbar whose action leads to the reset screen, and the
 * text link leads there too.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.takwolf.android.lock9.Lock9View;

import ixnenor.qwerty.com.R;

public class AppLockScreenActivity extends AppCompatActivity {

    @BindView(R.id.layout)
    protected View layout;

    @BindView(R.id.lock_view_disvibrate)
    protected Lock9View lock_view_disvibrate;

    @BindView(R.id.tv_forgot_password)
    protected TextView tv_forgot_password;

    private SharedPreferences sharedPreferences;

    @OnClick(R.id.btn_back)
    protected void back() {
        finish();
    }

    @OnClick(R.id.tv_forgot_password)
    protected void forgotPass() {
        // This screen is not finished here, so leaving the reset screen returns to it.
        startActivity(new Intent(this, AppLockForgotPasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock_screen);
        ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences("App_Lock_Settings", Context.MODE_PRIVATE);
        lock_view_disvibrate.setCallBack(new Lock9View.CallBack() {
            @Override
            public void onFinish(String password) {
                checkPassword(password);
            }
        });

    }

    private void checkPassword(String password) {
        // With no pattern saved, getString yields null and equals(null) is false, so every drawing
        // is rejected.
        if (password.equals(sharedPreferences.getString("password", null))) {
            startActivity(new Intent(this, AppLockHomeActivity.class));
            // Finishing removes the lock screen from the back stack, so Back from the home screen
            // does not land here.
            finish();
        } else {
            Snackbar mSnackbar = Snackbar.make(layout, R.string.patterns_do_not_match, Snackbar.LENGTH_SHORT)
                    .setAction(getResources().getString(R.string.forgot_password), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(AppLockScreenActivity.this, AppLockForgotPasswordActivity.class));
                    // Unlike the text link, this path closes the lock screen.
                    finish();
                }
            });
            mSnackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
            // snackbar_action is the action button inside the design library's Snackbar layout. It
            // is looked up here so its text can be shrunk to 12sp.
            TextView textView = mSnackbar.getView().findViewById(R.id.snackbar_action);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mSnackbar.show();
        }
    }
}
