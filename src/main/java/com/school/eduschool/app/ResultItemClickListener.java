/*
 * Opens ActivityDetailLaporan for a tapped result row and passes the key at the same position in
 * ResultActivity's selectedKeys as the laporanID extra.
 */
package com.school.eduschool.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ResultItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ResultActivity resultActivity;

    ResultItemClickListener(ResultActivity searchResultActivity) {
        this.resultActivity = searchResultActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.resultActivity, ActivityDetailLaporan.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Row positions map straight to selectedKeys indexes, so that list must stay in row order;
        // for example, tapping row 2 sends selectedKeys.get(2).
        intent.putExtra("laporanID", (String)this.resultActivity.selectedKeys.get(position));

        this.resultActivity.startActivity(intent);
    }
}
