/*
 * Checks ActivityInputFoto's form before upload. A student name must be filled in, then a photo
 * must be picked, and each failure shows its own toast. Only when both pass is the first photo
 * part uploaded with selectedSiswaId.
 */
package com.school.eduschool.app;

import android.view.View;
import android.widget.Toast;

class InputFotoSubmitClickListener implements android.view.View.OnClickListener {
    final ActivityInputFoto inputFotoActivity;

    InputFotoSubmitClickListener(ActivityInputFoto activity) {
        this.inputFotoActivity = activity;
    }

    public void onClick(View v) {
        // trim makes a name made only of spaces count as empty.
        if (this.inputFotoActivity.namaView.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(this.inputFotoActivity.getApplicationContext(), "Pilih siswa terlebih dahulu", Toast.LENGTH_SHORT).show();
        } else if (this.inputFotoActivity.selectedCount == 0) {
            Toast.makeText(this.inputFotoActivity.getApplicationContext(), "Unggah foto siswa terlebih dahulu", Toast.LENGTH_SHORT).show();
        } else {
            this.inputFotoActivity.uploadPhoto(this.inputFotoActivity.photos.get(0), this.inputFotoActivity.selectedSiswaId);
        }
    }
}
