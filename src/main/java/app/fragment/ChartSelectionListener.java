/*
 * Forwards chart value-selection events to AbsenGuruFragment: a selected entry and highlight go to
 * openDetail, a cleared selection to onNothingSelected.
 */
package app.fragment;

class ChartSelectionListener implements c.a.b.a.g.c_2 {
    final AbsenGuruFragment fragment;

    ChartSelectionListener(AbsenGuruFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.a.b.a.c.f_2 e, c.a.b.a.e.b_2 h) {
        fragment.openDetail(e,h);
    }

    @Override
    public void a() {
        fragment.onNothingSelected();
    }
}
