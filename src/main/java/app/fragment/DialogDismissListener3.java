package app.fragment;

import android.content.DialogInterface;

class DialogDismissListener3 implements DialogInterface.OnClickListener {
    final AbsenGuruFragment fragment;

    DialogDismissListener3(AbsenGuruFragment fragment) {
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
