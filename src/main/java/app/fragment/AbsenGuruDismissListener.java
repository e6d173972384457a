/*
 * A click handler for buttons on a dialog built by AbsenGuruFragment. It reacts to the button id
 * it receives, and for the neutral or negative id it closes the dialog passed to onClick, not some
 * other dialog held by the fragment.
 */
package app.fragment;

import android.content.DialogInterface;

class AbsenGuruDismissListener implements DialogInterface.OnClickListener {
    final AbsenGuruFragment fragment;

    AbsenGuruDismissListener(AbsenGuruFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only the neutral and negative buttons dismiss the dialog. Other button ids are ignored and
     * leave it open.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            case DialogInterface.BUTTON_NEUTRAL: dialogInterface.dismiss();
                break;
            case DialogInterface.BUTTON_NEGATIVE: dialogInterface.dismiss();
                break;
        }
    }
}
