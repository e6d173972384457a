/*
 * Opens the announcement detail screen for a tapped row, sending the id stored at the same
 * position in the fragment's announcementIds as the pengumumanID extra.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.school.eduschool.app.ActivityDetailPengumuman;

class AnnouncementItemClickListener implements AdapterView.OnItemClickListener {
    final PengumumanFragment fragment;

    AnnouncementItemClickListener(PengumumanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent in = new Intent(fragment.d(), ActivityDetailPengumuman.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Position i lines up with announcementIds because the load callback adds one id for each
        // item it lists.
        in.putExtra("pengumumanID", fragment.announcementIds.get(i));
        fragment.a(in);
    }
}
