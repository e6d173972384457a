/*
 * Opens the report detail screen when a row of HomeFragment's list is tapped. It passes the report
 * key stored at that row's position as the extra laporanID.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.school.eduschool.app.ActivityDetailLaporan;

class HomeLaporanItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment host;

	HomeLaporanItemClickListener(HomeFragment host) {
		this.host = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes selectedKeys directly, so that list must keep the same order as the
		// rows. CLEAR_TOP closes any activities above an existing detail screen.
		Intent intent = new Intent(host.d(),ActivityDetailLaporan.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// If selectedKeys holds fewer entries than the list has rows, get throws when one of the
		// extra rows is tapped.
		intent.putExtra("laporanID", host.selectedKeys.get(position));
		host.a(intent);
	}
}
