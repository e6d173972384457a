/*
 * Closes an information dialog built by IotFragment when its negative or neutral button is
 * pressed.
 */
package app.fragment;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final IotFragment fragment;

    DismissDialogListener(IotFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the negative and neutral buttons dismiss the dialog; any other button value does
        // nothing.
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                dialog.dismiss();
                break;
        }
    }
}
