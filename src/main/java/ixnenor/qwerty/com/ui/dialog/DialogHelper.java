/*
 * Static entry points that build and show the app's dialogs and connect their callbacks. The
 * permission flow starts with DialogPermissionOne; closing it without granting leads to
 * DialogPermissionTwo, and the outer DialogHelperListener only hears from the second dialog.
 * showAdDialog instead puts the ad layout into a given container and hands it to DialogAd.
 */
package ixnenor.qwerty.com.ui.dialog;

import android.app.Activity;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.ads.NativeAd;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.ui.activtiy.MainActivity;
import ixnenor.qwerty.com.util.Utils;

public class DialogHelper
{
    public static void showPermissionOne(final Activity activity, final DialogHelperListener listener)
    {
        // The cast to MainActivity reaches its parent view, so activity must be a MainActivity or
        // this throws ClassCastException.
        Snackbar.make(((MainActivity) activity).parent, R.string.unable_to_applock, Snackbar.LENGTH_SHORT)
                .show();
        DialogPermissionOne dialogPermissionOne = new DialogPermissionOne(activity);
        dialogPermissionOne.setListener(new IDialogListener()
        {
            @Override
            public void ok()
            {
                // Grant opens the usage-access settings. DialogPermissionOne then skips its
                // dismiss callback, so this path never shows the second dialog and never calls
                // listener.
                Utils.openUsageAccessSetings(activity);
            }

            @Override
            public void dismiss()
            {
                // Reached only when the first dialog closes without a grant, so the user gets a
                // second prompt.
                showPermissionTwo(activity, listener);
            }
        });
        dialogPermissionOne.show();
    }

    public static void showPermissionTwo(final Activity activity, final DialogHelperListener listener)
    {
        final DialogPermissionTwo dialogPermissionTwo = new DialogPermissionTwo(activity);
        dialogPermissionTwo.setListener(new IDialogListener()
        {
            @Override
            public void ok()
            {
                // On continue, listener.dismiss is reached three times: through this dialog's
                // dismiss override, on the next line, and again from the dismiss call that grant
                // makes after ok.
                Utils.openUsageAccessSetings(activity);
                dialogPermissionTwo.dismiss();
                listener.dismiss();
            }

            @Override
            public void dismiss()
            {
                listener.dismiss();
            }
        });
        dialogPermissionTwo.show();
    }

    public static void showWarning(Activity activity, String strDescription, DialogWarningListener listener)
    {
        DialogWarning dialogWarning = new DialogWarning(activity, strDescription, listener);
        dialogWarning.show();
    }

    public static void showDialogDetected(Activity activity, DialogWarningListener listener)
    {
        DialogAndroidDetected dialogAndroidDetected = new DialogAndroidDetected(activity, listener);
        dialogAndroidDetected.show();
    }

    public static void showAdDialog(Activity activity, ViewGroup viewGroup, NativeAd nativeAd, IDialogAdListener listener)
    {
        // setStatusBarColor exists from Lollipop on; clearing the translucent-status flag and
        // asking to draw bar backgrounds are needed for the colour to appear.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorAdView));
        }
        // Inflated with the container only for layout params and not attached; after
        // removeAllViews it is added, so the ad layout is the container's only child.
        View vMain = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_ad, viewGroup, false);
        viewGroup.removeAllViews();
        viewGroup.addView(vMain);
        // The instance is not stored; the click listener the binding sets in the view tree keeps
        // it reachable.
        new DialogAd(viewGroup, nativeAd, listener);
    }

    public interface DialogWarningListener
    {
        void ok();
    }

    public interface DialogHelperListener
    {
        void dismiss();
    }
}
