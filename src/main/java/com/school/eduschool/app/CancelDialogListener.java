/*
 * Handles a button on a photo-input dialog. The neutral and negative buttons dismiss the dialog,
 * and the positive button is ignored here.
 */
package com.school.eduschool.app;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ActivityInputFoto activity;
    
    CancelDialogListener(ActivityInputFoto activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEUTRAL || which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
        }
    }
}
