/*
 * Handles button clicks on a dialog shown from ActivityTimeline: the neutral and negative buttons
 * dismiss it, and any other button value returns without acting here.
 */
package com.school.eduschool.app;

import android.content.DialogInterface;

class TimelineDialogClickListener implements DialogInterface.OnClickListener {
    final ActivityTimeline timelineActivity;

    TimelineDialogClickListener(ActivityTimeline timeline) {
        this.timelineActivity = timeline;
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
