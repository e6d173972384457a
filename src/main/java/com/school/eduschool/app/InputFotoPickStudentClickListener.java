/*
 * Opens ActivityPilihSiswa for a result with the activity's siswaRequestCode, so the chosen
 * student comes back through ActivityInputFoto's result handling under that code.
 */
package com.school.eduschool.app;

import android.content.Intent;
import android.view.View;

class InputFotoPickStudentClickListener implements android.view.View.OnClickListener {
    final ActivityInputFoto inputFotoActivity;

    InputFotoPickStudentClickListener(ActivityInputFoto activity) {
        this.inputFotoActivity = activity;
    }

    public void onClick(View v) {
        Intent mIntent = new Intent(this.inputFotoActivity, ActivityPilihSiswa.class);
        this.inputFotoActivity.startActivityForResult(mIntent, this.inputFotoActivity.siswaRequestCode);
    }
}
