/*
 * Forwards both integers from the implemented callback, in the same order, to the monthly
 * attendance fragment's updateDateRange.
 */
package app.fragment;

class PageChangeListener implements c.a.a.a.b_2.a_2 {
    final MonthlyTeacherAttendanceFragment fragment;

    PageChangeListener(MonthlyTeacherAttendanceFragment fragment) {
        this.fragment = fragment;
    }

    public void a(int first, int second) {
        this.fragment.updateDateRange(first, second);
    }
}
