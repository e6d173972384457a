/*
 * Handles the server reply after ActivityAddIzinGuru submits. A transport error shows a toast and
 * closes the progress dialog. A statuspesan other than 1 shows responseData.pesan in an error
 * dialog. Status 1 toasts the results text, returns to ActivityDashboard and finishes this
 * activity. Parse failures show a generic error dialog.
 */
package com.school.eduschool.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;
import com.koushikdutta.async.future.FutureCallback;

class IzinGuruSaveCallback implements FutureCallback<String> {
    final ActivityAddIzinGuru izinGuruActivity;
    final ProgressDialog progressDialog;

    IzinGuruSaveCallback(ActivityAddIzinGuru activity, ProgressDialog progress) {
        this.izinGuruActivity = activity;
        this.progressDialog = progress;
    }

    public void onCompleted(Exception e, String result)  {
        try {
            if( e != null ) {
                Log.e("Exception Upload File", "Exception", e);
                Toast.makeText(izinGuruActivity,"Maaf, data gagal disimpan !.",Toast.LENGTH_SHORT).show();
                this.progressDialog.dismiss();
            }else{
                Log.e("Mantap", result);
                // The reply is parsed again for each field it reads; a missing statuspesan throws
                // into the catch.
                String status = new JSONObject(result).getString("statuspesan");
                // results is read before the status check and is "" when missing, so a failure
                // reply without it still shows its own message.
                String pesanSukses = new JSONObject(result).optString("results");
                if( !status.equalsIgnoreCase("1") ){
                    // If responseData or pesan is missing, getJSONObject or getString throws and
                    // the catch shows the generic message instead.
                    String message = new JSONObject(result).getJSONObject("responseData")
                            .getString("pesan");
                    this.izinGuruActivity.showErrorDialog(message);
                }else{
                    Toast.makeText(izinGuruActivity, pesanSukses, Toast.LENGTH_SHORT).show();
                    this.progressDialog.dismiss();
                    Intent intent = new Intent(izinGuruActivity, ActivityDashboard.class);
                    // CLEAR_TOP removes activities above an existing ActivityDashboard in the
                    // task, so Back does not return to this form.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    izinGuruActivity.startActivity(intent);
                    izinGuruActivity.finish();
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
            this.izinGuruActivity.showErrorDialog("Maaf, Data gagal disimpan !.");
            this.progressDialog.dismiss();
        }
    }
}
