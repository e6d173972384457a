/*
 * Button handler for the monthly attendance fragment's alerts that dismisses the dialog only for
 * the neutral or negative button; a positive click does nothing here.
 */
package app.fragment;

import android.content.DialogInterface;

class AttendanceDialogDismissListener implements DialogInterface.OnClickListener {
    final MonthlyTeacherAttendanceFragment fragment;

    AttendanceDialogDismissListener(MonthlyTeacherAttendanceFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        switch (id) { case DialogInterface.BUTTON_NEUTRAL: case DialogInterface.BUTTON_NEGATIVE: dialog.dismiss(); break; }
    }
}
