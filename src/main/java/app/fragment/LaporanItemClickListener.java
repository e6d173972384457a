/*
 * Builds an ActivityDetailLaporan intent for the tapped row and hands it to the fragment's a
 * method. The "laporanID" extra is the ID at the same position in fragment.labels, which
 * LaporanResponseHandler fills in step with items.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.school.eduschool.app.ActivityDetailLaporan;

class LaporanItemClickListener
implements AdapterView.OnItemClickListener {

    LaporanItemClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.fragment.d(), ActivityDetailLaporan.class);
        // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_CLEAR_TOP alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("laporanID", (String) this.fragment.labels.get(position));
        this.fragment.a(intent);
    }

    final ReportFragment fragment;
}
