/*
 * A dialog button handler built with StudentAttendanceFragment. Neutral and negative share one
 * branch through switch fall-through, so either one closes the dialog passed in.
 */
package app.fragment;

import android.content.DialogInterface;

/**
 * Only the neutral and negative buttons dismiss the dialog. Any other button id is ignored here.
 */
class StudentAttendanceDismissListener implements DialogInterface.OnClickListener {
    final StudentAttendanceFragment fragment;

    StudentAttendanceDismissListener(StudentAttendanceFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        switch (id) { case DialogInterface.BUTTON_NEUTRAL: case DialogInterface.BUTTON_NEGATIVE: dialog.dismiss(); break; }
    }
}
