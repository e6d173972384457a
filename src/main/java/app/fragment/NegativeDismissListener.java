package app.fragment;

import android.content.DialogInterface;

class NegativeDismissListener
extends Object
implements DialogInterface.OnClickListener {

    NegativeDismissListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        // -3 and -2 (neutral and negative buttons) dismiss. -1 and other values fall through and
        // do nothing.
        switch(which) {
            case -3:
            case -2:
                dialog.dismiss();
            case -1:
            default:
        }
    }

    final ReportFragment fragment;
}
