/*
 * Opens the report-adding activity for a tapped row in the student attendance list, clearing
 * activities above it and passing the row's stored name and id as extras.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.school.eduschool.app.ActivityAddLaporan;

import app.model.TeacherDetail;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final StudentAttendanceFragment fragment;

    ItemClickListener(StudentAttendanceFragment activity) {
        this.fragment = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.fragment.d(), ActivityAddLaporan.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Positions are shifted down by one before indexing items, so list position 1 reads
        // items.get(0). getNik holds the "nama" value and getAddress the "id" value that
        // ReportCallback stored.
        intent.putExtra("namaSiswa", ((TeacherDetail)this.fragment.items.get(position - 1)).getNik());
        intent.putExtra("nisnSiswa", ((TeacherDetail)this.fragment.items.get(position - 1)).getAddress());
        this.fragment.a(intent);
    }
}
