/*
 * Date picker callback for the student attendance fragment that turns the picked date into a
 * string, writes it to both the date text field and selectedDate, then reloads attendance for the
 * currently selected class and that date.
 */
package app.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final StudentAttendanceFragment fragment;

    DateSetListener(StudentAttendanceFragment f) {
        this.fragment = f;
    }

    public void onDateSet(DatePicker view, int year, int month, int day) {
        // "mm" is the minute field; the month passes through it unchanged on parse and format
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-mm-dd");

        try {
            // DatePicker months are zero-based, hence month + 1. A picked month index of 2 with
            // day 5 is built as "-3-5" and re-formats zero-padded as "-03-05".
            Date date = sdf.parse(String.valueOf(year) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(day));
            this.fragment.tanggal.setText(sdf.format(date));
            this.fragment.selectedDate = sdf.format(date);
            if(this.fragment.selectedDate != null) {
                this.fragment.loadStudentAttendance(this.fragment.selectedClass, this.fragment.selectedDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }
}
