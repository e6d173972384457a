/*
 * Answers the leave confirmation dialog. Positive approves the request passed in as message, and
 * negative only dismisses. Both reset dialogState to 1, which IzinItemClickListener needs before
 * it opens another confirmation.
 */
package com.school.eduschool.app;

import android.content.DialogInterface;

class IzinConfirmDialogListener implements DialogInterface.OnClickListener {
    final ActivityIzin activity;
    final String message;
    
    IzinConfirmDialogListener(ActivityIzin activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button, such as neutral, falls through with no effect.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.dialogState = 1;
                activity.approveIzin(message);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                activity.dialogState = 1;
                dialog.dismiss();
                break;
        }
    }
}
