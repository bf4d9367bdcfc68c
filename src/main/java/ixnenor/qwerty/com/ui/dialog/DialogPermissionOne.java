/*
 * The first usage-access prompt. The close icon only dismisses, while grant now reports ok and
 * closes without the dismiss callback. The showDismis flag, which only grant clears, decides in
 * dismiss whether the listener hears dismiss.
 */
package ixnenor.qwerty.com.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ixnenor.qwerty.com.R;

public class DialogPermissionOne extends AlertDialog
{
    private boolean showDismis = true;
    private IDialogListener listener;

    @OnClick({R.id.img_close})
    protected void close()
    {
        dismiss();
    }

    @OnClick({R.id.btn_grant_now})
    protected void grant()
    {
        if (listener != null)
        {
            listener.ok();
        }
        // Cleared before dismiss so the override skips listener.dismiss; the flag stays false for
        // the rest of this dialog's life.
        showDismis = false;
        dismiss();
    }

    public void setListener(IDialogListener listener)
    {
        this.listener = listener;
    }

    public DialogPermissionOne(Activity context)
    {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_1);
        ButterKnife.bind(this);
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
        // Called after super.dismiss, so the dialog has already closed when the listener opens the
        // next prompt.
        if (listener != null && showDismis)
        {
            listener.dismiss();
        }
    }
}
