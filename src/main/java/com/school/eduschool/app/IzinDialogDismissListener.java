/*
 * Closes a leave-screen dialog when its neutral or negative button is pressed; the positive button
 * does nothing here.
 */
package com.school.eduschool.app;

import android.content.DialogInterface;

class IzinDialogDismissListener implements DialogInterface.OnClickListener {
    final ActivityIzin activity;
    
    IzinDialogDismissListener(ActivityIzin activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEUTRAL || which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
        }
    }
}
