/*
 * Handles the buttons of a confirmation dialog for an IzinFragment and carries the message string
 * that is approved when the user confirms.
 */
package app.fragment;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final String message;
    final IzinFragment fragment;

    ConfirmDialogListener(IzinFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The positive button hands the message to approveIzin without dismissing the dialog here.
        // Any button other than positive or negative is ignored.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                //Yes button clicked
                fragment.approveIzin(this.message);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                //No button clicked
                dialog.dismiss();
                break;
        }
    }
}
