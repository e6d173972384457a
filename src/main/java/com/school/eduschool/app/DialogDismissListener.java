/*
 * Closes a dialog when its neutral or negative button is pressed; a positive-button click gets no
 * handling here.
 */
package com.school.eduschool.app;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final ActivityIzinGuru activity;

    DialogDismissListener(ActivityIzinGuru activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEUTRAL || which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
        }
    }
}
