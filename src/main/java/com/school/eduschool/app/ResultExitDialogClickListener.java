package com.school.eduschool.app;

import android.content.DialogInterface;

class ResultExitDialogClickListener implements DialogInterface.OnClickListener {
    final ResultActivity resultActivity;

    ResultExitDialogClickListener(ResultActivity searchResultActivity) {
        this.resultActivity = searchResultActivity;
    }

    /**
     * -1 is the positive button. Neutral and negative buttons dismiss first, then all three reach
     * finish().
     */
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case -3:
            case -2:
                dialog.dismiss();
                // falls through: every listed button closes the activity
            case -1:
                this.resultActivity.finish();
            default:
        }
    }
}
