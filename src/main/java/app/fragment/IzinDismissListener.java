/*
 * A dialog button handler built with IzinFragment. It acts only on the dialog passed to onClick,
 * so one instance can serve any dialog it is attached to.
 */
package app.fragment;

import android.content.DialogInterface;

/**
 * Behaves like DismissDialogListener: negative and neutral dismiss, and other buttons do nothing.
 */
class IzinDismissListener implements DialogInterface.OnClickListener {
    final IzinFragment fragment;

    IzinDismissListener(IzinFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both cases do the same thing. Any other id falls through the switch with no effect.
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
