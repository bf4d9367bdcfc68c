/*
 * A yes/no AlertDialog that shows a description supplied by the caller. Yes reports ok to the
 * listener and then closes; no closes with no callback, because the dismiss override adds nothing
 * to AlertDialog's own.
 */
package ixnenor.qwerty.com.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixnenor.qwerty.com.R;

public class DialogWarning extends AlertDialog
{
    @BindView(R.id.tv_descr)
    protected TextView tvDescription;

    private DialogHelper.DialogWarningListener listener;
    /**
     * Kept until onCreate, because tvDescription exists only after setContentView and binding.
     */
    private String strDesc;

    @OnClick(R.id.tv_no)
    protected void close()
    {
        dismiss();
    }

    @OnClick(R.id.tv_yes)
    protected void grant()
    {
        // The null check lets a caller pass no listener; yes then simply closes the dialog.
        if (listener != null)
        {
            listener.ok();
        }
        dismiss();
    }

    public DialogWarning(Activity context, String strDescription, DialogHelper.DialogWarningListener listener)
    {
        super(context);
        strDesc = strDescription;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_warning);
        ButterKnife.bind(this);
        tvDescription.setText(strDesc);
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
    }
}
