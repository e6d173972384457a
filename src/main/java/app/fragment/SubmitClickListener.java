/*
 * Click handler that asks the student attendance fragment to show its date picker, whichever view
 * was clicked.
 */
package app.fragment;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final StudentAttendanceFragment fragment;

    SubmitClickListener(StudentAttendanceFragment activity) {
        this.fragment = activity;
    }

    public void onClick(View view) {
        this.fragment.showDatePicker();
    }
}
