/*
 * Two-event callback for the permission dialogs: ok on the grant button, and dismiss when a dialog
 * closes, except that DialogPermissionOne skips dismiss after a grant.
 */
package ixnenor.qwerty.com.ui.dialog;

public interface IDialogListener
{
    void ok();

    void dismiss();
}
