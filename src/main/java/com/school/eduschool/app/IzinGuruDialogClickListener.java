/*
 * Handles button clicks on a dialog shown from ActivityAddIzinGuru: the neutral and negative
 * buttons dismiss it, and any other button value returns without acting here.
 */
package com.school.eduschool.app;

import android.content.DialogInterface;

class IzinGuruDialogClickListener implements DialogInterface.OnClickListener {
    final ActivityAddIzinGuru izinGuruActivity;

    IzinGuruDialogClickListener(ActivityAddIzinGuru activity) {
        this.izinGuruActivity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEUTRAL:
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                return;
            default:
                return;
        }
    }
}
