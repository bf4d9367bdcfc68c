/*
 * The second usage-access prompt. Unlike the first one, its dismiss always notifies the listener,
 * so quit gives only dismiss, while continue gives ok followed by dismiss.
 */
package ixnenor.qwerty.com.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ixnenor.qwerty.com.R;

public class DialogPermissionTwo extends AlertDialog
{

    private IDialogListener listener;

    @OnClick({R.id.btn_quit})
    protected void close()
    {
        dismiss();
    }

    @OnClick({R.id.btn_continue})
    protected void grant()
    {
        if (listener != null)
        {
            listener.ok();
        }
        // Runs after ok, so the listener's dismiss follows its ok even when ok has already
        // dismissed the dialog itself.
        dismiss();
    }

    public DialogPermissionTwo(Activity context)
    {
        super(context);
    }

    public void setListener(IDialogListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_2);
        ButterKnife.bind(this);
    }

    @Override
    public void dismiss()
    {
        // super.dismiss comes first, so the dialog has closed by the time the listener runs.
        super.dismiss();
        if (listener != null)
        {
            listener.dismiss();
        }
    }
}
