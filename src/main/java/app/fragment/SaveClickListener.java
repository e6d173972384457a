/*
 * Click handler that only shows a short "saved" toast; it sends no data and changes no state.
 */
package app.fragment;

import android.view.View;
import android.widget.Toast;

class SaveClickListener implements View.OnClickListener {
    final StudentAttendanceFragment activity;

    SaveClickListener(StudentAttendanceFragment fragment) {
        this.activity = fragment;
    }

    public void onClick(View view) {
        Toast.makeText(this.activity.d(), "Data berhasil disimpan !.", Toast.LENGTH_SHORT).show();
    }
}
