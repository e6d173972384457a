/*
 * Fills ActivityAddLaporan's student field from a student lookup reply read from
 * responseData.results. When statuspesan is 1, it copies each datasiswa entry's id, nama and nisn
 * into the activity and writes them into nisnInput. Otherwise it toasts datasiswa as a message.
 * The progress dialog is dismissed on every path through the try and the catch.
 */
package com.school.eduschool.app;

import android.util.Log;
import android.widget.Toast;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class StudentLookupCallback implements FutureCallback<JsonObject> {
    final ActivityAddLaporan laporanActivity;

    StudentLookupCallback(ActivityAddLaporan activity) {
        laporanActivity = activity;
    }

    public void onCompleted(Exception e, JsonObject result) {
        // If result is null, the first dereference throws and the catch shows a generic toast.
        try {

            JsonElement responseData = result.getAsJsonObject("responseData")
                    .getAsJsonObject("results");
            String status = responseData.getAsJsonObject().get("statuspesan").getAsString();

            if (status.equalsIgnoreCase("1")) {
                JsonArray datasiswa = responseData.getAsJsonObject()
                        .getAsJsonArray("datasiswa");
                for(int i=0;i < datasiswa.size() ; i++) {
                    String id = datasiswa.get(i)
                            .getAsJsonObject().get("id").getAsString();
                    String nama = datasiswa.get(i)
                            .getAsJsonObject().get("nama").getAsString();
                    String nisn = datasiswa.get(i)
                            .getAsJsonObject().get("nisn").getAsString();
                    String kelas = datasiswa.get(i)
                            .getAsJsonObject().get("kelas").getAsString();

                    // Each entry overwrites the same fields and text, so with several matches the
                    // last one remains; nisn 123 with nama abc shows 123 / abc.
                    laporanActivity.deskripsiTemp = id;
                    laporanActivity.namaSiswa = nama;
                    laporanActivity.nisnSiswa = nisn;


                    Log.e("id", laporanActivity.deskripsiTemp);
                    laporanActivity.nisnInput.setText(nisn+" / "+nama);

                }
            }else{
                // On failure, datasiswa is read as a plain string and shown as the message.
                String message = responseData.getAsJsonObject().get("datasiswa").getAsString();
                Toast.makeText(laporanActivity, message, Toast.LENGTH_SHORT).show();
            }


            laporanActivity.progressDialog.dismiss();
        } catch (Exception ex) {
            laporanActivity.progressDialog.dismiss();
            Toast.makeText(laporanActivity, "Ada kesalahan pada sistem.", Toast.LENGTH_SHORT).show();
            Log.e("Exception Data Siswa", "Exception : ", ex);
        }
    }
}
