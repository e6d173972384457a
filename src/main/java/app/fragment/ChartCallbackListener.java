/*
 * Forwards both callbacks of the implemented interface to the monthly attendance fragment: the
 * no-argument a() calls onNothingSelected, and the two-argument a() hands its value and selection
 * to openDetail.
 */
package app.fragment;

class ChartCallbackListener implements c.a.b.a.g.c_2 {
    final MonthlyTeacherAttendanceFragment fragment;

    ChartCallbackListener(MonthlyTeacherAttendanceFragment fragment) {
        this.fragment = fragment;
    }

    public void a() {
        this.fragment.onNothingSelected();
    }

    public void a(c.a.b.a.c.f_2 value, c.a.b.a.e.b_2 selection) {
        this.fragment.openDetail(value, selection);
    }
}
