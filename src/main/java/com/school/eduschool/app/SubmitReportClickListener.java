/*
 * Validates and sends the report form. An empty description puts an error on the field and stops;
 * otherwise tempValue chooses which upload call is made.
 */
package com.school.eduschool.app;

import android.util.Log;
import android.view.View;

class SubmitReportClickListener implements android.view.View.OnClickListener {
    final ActivityAddLaporan activity;
    
    SubmitReportClickListener(ActivityAddLaporan activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        if (activity.deskripsiInput.getText().toString().isEmpty()) {
            activity.deskripsiInput.setError("Mohon maaf deskripsi laporan wajib diisi.");
        } else {
            Log.e("Status Kategori", "" + activity.tempValue);

            // tempValue is "0" when RecipientSpinnerListener picked a type-0 recipient; the upload
            // then goes without a category, and any other value is sent as the category.
            if (activity.tempValue.equalsIgnoreCase("0")) {
                activity.uploadLaporan(activity.uploadFiles, activity.deskripsiTemp, activity.deskripsiInput.getText().toString(), activity.tempUrl, activity.tindakValue);
            } else {
                activity.uploadLaporanKategori(activity.uploadFiles, activity.deskripsiTemp, activity.deskripsiInput.getText().toString(), activity.tempUrl, activity.tempValue, activity.tindakValue);
            }
        }
    }
}
