package app.fragment;

import java.util.ArrayList;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class AttendanceSummaryCallback implements FutureCallback<JsonObject> {
    final AbsenGuruFragment fragment;

    AttendanceSummaryCallback(AbsenGuruFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * An empty results array leaves the chart unchanged. Only element 0 is read, giving two
     * slices: present and absent. Errors are printed and shown in a notice.
     */
    @Override
    public void onCompleted(Exception e, JsonObject result) {
        fragment.progressDialog.hide();
        try {

            JsonArray responses = result.getAsJsonArray("results");

            if (responses.size() == 0) return;
            int hadir = responses.get(0).getAsJsonObject().get("hadir").getAsInt();
            int absen = responses.get(0).getAsJsonObject().get("absen").getAsInt();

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
