/*
 * Handles the JSON reply after ActivityAddLaporan saves. A transport error shows a toast and
 * closes the progress dialog. Otherwise each item in responseData.results is checked in order. The
 * first status other than 1 shows an alert and stops the loop. A status of 1 shows a success
 * toast, opens ActivityDashboard and finishes the activity. Malformed JSON goes to the catch,
 * which alerts and closes the dialog.
 */
package com.school.eduschool.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class LaporanSaveCallback implements FutureCallback<JsonObject> {
    final ActivityAddLaporan laporanActivity;
    final ProgressDialog progressDialog;

    LaporanSaveCallback(ActivityAddLaporan activity, ProgressDialog progress) {
        this.laporanActivity = activity;
        this.progressDialog = progress;
    }

    public void onCompleted(Exception e, JsonObject result)  {
        try {
            if( e != null ) {
                Log.e("Exception Upload File", "Exception", e);
                Toast.makeText(laporanActivity,"Maaf, data gagal disimpan !.",Toast.LENGTH_SHORT).show();
                this.progressDialog.dismiss();
            }else{
                Log.e("Mantap", result.toString());
                JsonArray arrayUrl = result.getAsJsonObject("responseData")
                        .getAsJsonArray("results");
                for (int i = 0; i < arrayUrl.size(); i++) {
                    // Each item must be an object with a status field; a missing field makes get
                    // return null and getAsString throw into the catch.
                    String status = arrayUrl.get(i)
                            .getAsJsonObject().get("status").getAsString();
                    if (!status.equalsIgnoreCase("1")) {
                        this.laporanActivity.showAlert("Maaf, Data gagal disimpan !.");
                        Log.e("Gagal Simpan", "" + status);
                        this.progressDialog.dismiss();
                        return;
                    }else{
                        Toast.makeText(laporanActivity, "Data berhasil disimpan !", Toast.LENGTH_SHORT).show();
                        this.progressDialog.dismiss();
                        Intent intent = new Intent(laporanActivity, ActivityDashboard.class);
                        // CLEAR_TOP removes activities above an existing ActivityDashboard, so
                        // Back does not come back to this form.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        laporanActivity.startActivity(intent);
                        laporanActivity.finish();
                    }
                }
            }


        }catch (Exception ex){
                ex.printStackTrace();
                this.laporanActivity.showAlert("Maaf, Data gagal disimpan !.");
                this.progressDialog.dismiss();
        }
    }
}
