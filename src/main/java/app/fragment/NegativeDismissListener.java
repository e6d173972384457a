package app.fragment;

import android.content.DialogInterface;

class NegativeDismissListener
implements DialogInterface.OnClickListener {

    NegativeDismissListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The neutral and negative buttons dismiss. The positive button and other values fall through
        // and do nothing.
        switch(which) {
            case DialogInterface.BUTTON_NEUTRAL:
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
            case DialogInterface.BUTTON_POSITIVE:
            default:
        }
    }

    final ReportFragment fragment;
}
