/*
 * Handles the JSON reply for the monthly attendance summary by reading the present and absent
 * counts from the first element of "results" and passing them as two labelled entries to the
 * fragment's pie chart. An empty array ends quietly. A null result, a missing field or a
 * non-integer value lands in the catch and shows a not-found dialog.
 */
package app.fragment;

import java.util.ArrayList;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class AbsenCountCallback implements FutureCallback<JsonObject> {
    final MonthlyTeacherAttendanceFragment fragment;

    AbsenCountCallback(MonthlyTeacherAttendanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        // Hidden before any parsing, so the dialog closes on success, on an empty array and on
        // failure alike.
        this.fragment.progressDialog.hide();
        try {
            JsonArray results = result.getAsJsonArray("results");
            if(results.size() == 0) {
                return;
            }

            int hadir = results.get(0).getAsJsonObject().get("hadir").getAsInt();
            int absen = results.get(0).getAsJsonObject().get("absen").getAsInt();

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
