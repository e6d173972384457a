/*
 * Handles button clicks on a dialog shown from ActivityAddLaporan: the neutral and negative
 * buttons dismiss it, while any other button value returns without acting here.
 */
package com.school.eduschool.app;

import android.content.DialogInterface;

class AddLaporanDialogClickListener implements DialogInterface.OnClickListener {
    final ActivityAddLaporan laporanActivity;

    AddLaporanDialogClickListener(ActivityAddLaporan activity) {
        laporanActivity = activity;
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
