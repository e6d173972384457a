package app.fragment;

import java.util.ArrayList;

class AttendanceSummaryCallback implements c.c.a.b.g<c.b.c.e_2> {
    final AbsenGuruFragment fragment;

    AttendanceSummaryCallback(AbsenGuruFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * An empty results array leaves the chart unchanged. Only element 0 is read, giving two
     * slices: present and absent. Errors are printed and shown in a notice.
     */
    @Override
    public void a(Exception e, c.b.c.e_2 result) {
        fragment.progressDialog.hide();
        try {

            c.b.c.a_2 responses = result.b("results");

            if (responses.size() == 0) return;
            int hadir = responses.get(0).c().a("hadir").a();
            int absen = responses.get(0).c().a("absen").a();

            ArrayList<c.a.b.a.c.i> entries = new ArrayList<>();
            entries.add(new c.a.b.a.c.i(hadir, "Hadir"));
            entries.add(new c.a.b.a.c.i(absen, "Tidak/Belum hadir"));
            fragment.populateChart(entries);
            fragment.chart.a(1400, c.a.b.a.a.D.d);

        } catch (Exception ex) {
            ex.printStackTrace();
            fragment.showDialog("Maaf, data tidak ditemukan !.");
        }
    }
}
