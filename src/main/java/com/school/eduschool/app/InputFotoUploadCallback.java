/*
 * Handles the reply to a photo upload from ActivityInputFoto and closes the given progress dialog.
 * A transport error shows a toast. A statuspesan of 1 shows success and resets the form. Any other
 * status, or an unparsable reply, shows an error dialog.
 */
package com.school.eduschool.app;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.school.eduschool.R;

import org.json.JSONObject;
import com.squareup.picasso.Picasso;
import com.koushikdutta.async.future.FutureCallback;

class InputFotoUploadCallback implements FutureCallback<String> {
    final ActivityInputFoto inputFotoActivity;
    final ProgressDialog progressDialog;

    InputFotoUploadCallback(ActivityInputFoto activity, ProgressDialog progress) {
        this.inputFotoActivity = activity;
        this.progressDialog = progress;
    }

    public void onCompleted(Exception e, String result) {
        try {
            if( e != null ) {
                Log.e("Exception Upload File", "Exception", e);
                Toast.makeText(inputFotoActivity,"Maaf, data gagal disimpan !.",Toast.LENGTH_SHORT).show();
                this.progressDialog.dismiss();
            }else{
                Log.i("Mantap", result.toString());
                // getString throws when statuspesan is missing or the reply is not a JSON object,
                // which sends control to the catch and its error dialog.
                String status = new JSONObject(result).getString("statuspesan");
                if (status.equalsIgnoreCase("1")) {
                    Toast.makeText(this.inputFotoActivity.getApplicationContext(), "Foto berhasil disimpan", Toast.LENGTH_SHORT).show();
                    // The button goes back to the add-photo icon with CENTER scale, undoing the
                    // CENTER_CROP preview set when the photo was picked.
                    Picasso.with(inputFotoActivity)
                            .load(R.drawable.ic_add_a_photo_black_24dp)
                            .into(inputFotoActivity.uploadButton );
                    inputFotoActivity.namaView.setText("");
                    inputFotoActivity.selectedSiswaId = "";
                    // With the name and count cleared, the submit listener refuses the next upload
                    // until a student and a photo are chosen again.
                    inputFotoActivity.selectedCount = 0;
                    inputFotoActivity.uploadButton.setScaleType(ImageView.ScaleType.CENTER);
                } else {
                    this.inputFotoActivity.showErrorDialog("Maaf, data gagal disimpan !.");
                }
                this.progressDialog.dismiss();
            }



        }catch (Exception ex){
            ex.printStackTrace();
            this.inputFotoActivity.showErrorDialog("Maaf, Data gagal disimpan !.");
            this.progressDialog.dismiss();
        }
    }
}
