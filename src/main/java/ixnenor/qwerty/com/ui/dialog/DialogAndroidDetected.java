/*
 * An AlertDialog that names the running Android release and offers to open the system
 * overlay-permission screen for this app. Every close that goes through dismiss, including both
 * buttons, reports ok to the listener before the dialog goes away.
 */
package ixnenor.qwerty.com.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixnenor.qwerty.com.R;

public class DialogAndroidDetected extends AlertDialog
{
    @BindView(R.id.tv_title_dialog)
    protected TextView tvTitle;
    @BindView(R.id.tv_descr)
    protected TextView tvDescription;

    private DialogHelper.DialogWarningListener listener;

    @OnClick(R.id.tv_no)
    protected void close()
    {
        dismiss();
    }

    @OnClick(R.id.tv_yes)
    protected void grant()
    {
        // The action string opens the system screen for the overlay permission, and the package:
        // URI points it at this app's entry.
        getContext().startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                Uri.parse("package:" + getContext().getPackageName())));
        dismiss();
    }

    public DialogAndroidDetected(Activity context, DialogHelper.DialogWarningListener listener)
    {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_android_detected);
        ButterKnife.bind(this);
        // Both strings use Build.VERSION.RELEASE as their format argument.
        tvDescription.setText(getContext().getString(R.string.description_android_detected, Build.VERSION.RELEASE));
        tvTitle.setText(getContext().getString(R.string.android_detected, Build.VERSION.RELEASE));
    }

    @Override
    public void dismiss()
    {
        // Runs before super.dismiss, so a tap on tv_no reaches ok as well, not only a tap on
        // tv_yes.
        if (listener != null)
        {
            listener.ok();
        }
        super.dismiss();
    }
}
