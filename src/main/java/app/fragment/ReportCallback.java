/*
 * Handles the attendance report reply for the student attendance fragment. It clears items, reads
 * each entry under responseData.results into a TeacherDetail, fills the four summary counters from
 * responseData.resultstotal and binds a new AbsenceAdapter to the list. The content layout becomes
 * visible before parsing starts. The loading dialog is shown at the start and dismissed either at
 * the end or in the catch.
 */
package app.fragment;

import android.util.Log;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.adapter.AbsenceAdapter;
import app.model.TeacherDetail;
import com.koushikdutta.async.future.FutureCallback;

class ReportCallback implements FutureCallback<JsonObject> {
    final StudentAttendanceFragment fragment;

    ReportCallback(StudentAttendanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        JsonArray jsonArray = null;

        try {
            this.fragment.contentLayout.setVisibility(View.VISIBLE);
            this.fragment.items.clear();

            this.fragment.loadingDialog.show();
            jsonArray = result.getAsJsonObject("responseData").getAsJsonArray("results");

            JsonElement summaryWrapper = result.getAsJsonObject("responseData").getAsJsonObject("resultstotal");

            for (int i = 0; i < jsonArray.size(); ++i) {
                JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();

                // An entry whose status is "0" shows a not-found dialog but does not stop the
                // loop. Later entries are still read, and the summary and list are still bound.
                if (jsonObject.get("status").getAsString().equalsIgnoreCase("0")) {
                    fragment.showErrorDialog("Maaf, data tidak ditemukan !.");
                } else {
                    String title = jsonObject.get("nama").getAsString();
                    String content = jsonObject.get("statusabsen").getAsString();
                    String id = jsonObject.get("id").getAsString();
                    String jamMasuk = jsonObject.get("jammasuk").getAsString();
                    String jamKeluar = jsonObject.get("jamkeluar").getAsString();
                    String kesiangan = jsonObject.get("kesiangan").getAsString();

                    String fotoMasuk = jsonObject.get("fotomasuk").getAsString();
                    String fotoKeluar = jsonObject.get("fotokeluar").getAsString();

                    // TeacherDetail fields carry attendance data: nik holds the name, name the
                    // attendance status, address the id, birth date and birth place the in and out
                    // times, religion the lateness value, and phone and email the in and out
                    // photos. sessionStore is replaced for each entry, so it ends up holding the
                    // last one added.
                    this.fragment.sessionStore = new TeacherDetail();
                    this.fragment.sessionStore.setNik(title);
                    this.fragment.sessionStore.setName(content);
                    this.fragment.sessionStore.setAddress(id);
                    this.fragment.sessionStore.setBirthDate(jamMasuk);
                    this.fragment.sessionStore.setBirthPlace(jamKeluar);
                    this.fragment.sessionStore.setReligion(kesiangan);
                    this.fragment.sessionStore.setPhone(fotoMasuk);
                    this.fragment.sessionStore.setEmail(fotoKeluar);

                    this.fragment.items.add(this.fragment.sessionStore);
                }
            }

            // A missing resultstotal leaves summaryWrapper null, and the exception thrown here
            // sends control to the catch after items were already filled.
            JsonObject summary = summaryWrapper.getAsJsonObject();
            String hadir = summary.get("hadir").getAsString();
            String sakit = summary.get("sakit").getAsString();
            String izin = summary.get("izin").getAsString();
            String alpa = summary.get("alpa").getAsString();

            this.fragment.nomHadir.setText(hadir);
            this.fragment.nomSakit.setText(sakit);
            this.fragment.nomIzin.setText(izin);
            this.fragment.nomAlpa.setText(alpa);

            // A new adapter is built on each reply over the items list that was cleared above, so
            // the list shows only this reply's entries.
            this.fragment.selectedItem = new AbsenceAdapter(this.fragment.k(), this.fragment.d(), this.fragment.items);
            this.fragment.listView.setAdapter(this.fragment.selectedItem);

            this.fragment.selectedItem.notifyDataSetChanged();

            this.fragment.badgeLayout.setVisibility(View.VISIBLE);
            this.fragment.loadingDialog.dismiss();
        } catch (Exception ex) {
            Log.e("Exception Get Absen", "Exception : ", ex);
            this.fragment.showErrorDialog("Maaf, data tidak ditemukan !.");
            this.fragment.loadingDialog.dismiss();
        }

    }
}
