/*
 * Callback that DialogAd uses to report a background tap once the ad has finished sliding in.
 */
package ixnenor.qwerty.com.ui.dialog;

public interface IDialogAdListener
{
    void dismiss();
}
