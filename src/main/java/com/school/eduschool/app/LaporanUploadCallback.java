/*
 * Handles the JSON reply to a report upload from ActivityAddLaporan. A transport error shows a
 * toast and stops. Otherwise each entry in responseData.results is checked in order: status "1"
 * shows a success toast and returns to ActivityDashboard, while the first other status shows an
 * alert and ends the method. The progress dialog passed in is dismissed on each of these outcomes.
 */
package com.school.eduschool.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class LaporanUploadCallback implements FutureCallback<JsonObject> {
    final ActivityAddLaporan laporanActivity;
    final ProgressDialog progressDialog;

    LaporanUploadCallback(ActivityAddLaporan laporan, ProgressDialog dialog) {
        laporanActivity = laporan;
        progressDialog = dialog;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        try {
            if (e != null) {
                Log.e("Exception Upload File", "Exception", e);
                Toast.makeText(laporanActivity, "Maaf, data gagal disimpan !.", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                return;
            }

            Log.e("Mantap", result.toString());


            JsonArray data = result.getAsJsonObject("responseData").getAsJsonArray("results");
            // Example: statuses "1" then "0" show the success toast and start the dashboard for
            // the first entry, then show an alert for the second.
            for(int i = 0; i < data.size(); i++){
                if (data.get(i).getAsJsonObject().get("status").getAsString().equalsIgnoreCase("1")) {
                    Toast.makeText(laporanActivity, "Data berhasil disimpan !", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    Intent intent = new Intent(laporanActivity, ActivityDashboard.class);
                    // With CLEAR_TOP, an ActivityDashboard already in the task is brought forward
                    // and the activities above it are finished; finish() also closes this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    laporanActivity.startActivity(intent);
                    laporanActivity.finish();
                } else {
                    laporanActivity.showAlert("Maaf, Data gagal disimpan !.");
                    Log.e("Gagal Simpan", "" + data.get(i)); progressDialog.dismiss();
                    return;
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            laporanActivity.showAlert("Maaf, Data gagal disimpan !.");
            progressDialog.dismiss();
        }
    }
}
