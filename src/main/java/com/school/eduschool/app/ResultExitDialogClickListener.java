/*
 * Dialog button handler for ResultActivity: neutral, negative and positive all finish the
 * activity, and the first two dismiss the dialog before that. Any other button value does nothing.
 */
package com.school.eduschool.app;

import android.content.DialogInterface;

class ResultExitDialogClickListener implements DialogInterface.OnClickListener {
    final ResultActivity resultActivity;

    ResultExitDialogClickListener(ResultActivity searchResultActivity) {
        this.resultActivity = searchResultActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEUTRAL:
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                // falls through: every listed button closes the activity
            case DialogInterface.BUTTON_POSITIVE:
                this.resultActivity.finish();
            default:
        }
    }
}
