package app.fragment;

import java.util.ArrayList;

import c.b.c.a_2;
import c.b.c.e_2;
import c.c.a.b.g;

/**
 * Draws the present versus absent pie chart from the first element of "results".
 */
class AbsenCountCallback implements g<e_2> {
    final MonthlyTeacherAttendanceFragment fragment;

    AbsenCountCallback(MonthlyTeacherAttendanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Exception e, e_2 result) {
        this.fragment.progressDialog.hide();
        try {
            a_2 results = result.b("results");
            // An empty result leaves the chart as it was.
            if(results.size() == 0) {
                return;
            }

            // Only results[0] is read. Any further elements are ignored.
            int hadir = results.get(0).c().a("hadir").a();
            int absen = results.get(0).c().a("absen").a();

            ArrayList entries = new ArrayList();
            entries.add(new c.a.b.a.c.i((float)hadir, "Hadir"));
            entries.add(new c.a.b.a.c.i((float)absen, "Tidak/Belum hadir"));
            this.fragment.showPieChart(entries);
            this.fragment.chart.a(1400, c.a.b.a.a.D.d);
        } catch (Exception error) {
            error.printStackTrace();
            this.fragment.showErrorDialog("Maaf, data tidak ditemukan !.");
        }
    }
}
