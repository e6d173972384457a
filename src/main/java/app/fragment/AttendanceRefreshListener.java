/*
 * Click handler that forwards the clicked view to the monthly attendance fragment's
 * openMonthPicker.
 */
package app.fragment;

import android.view.View;

class AttendanceRefreshListener implements View.OnClickListener {
    final MonthlyTeacherAttendanceFragment fragment;

    AttendanceRefreshListener(MonthlyTeacherAttendanceFragment activity) {
        this.fragment = activity;
    }

    public void onClick(View view) {
        this.fragment.openMonthPicker(view);
    }
}
