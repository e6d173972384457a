/*
 * Opens ActivityImage for a tapped timeline row. It passes the row position as the timelineID
 * string and forwards this activity's own laporanID extra, which ImageLoadRunnable reads back.
 */
package com.school.eduschool.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TimelineItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ActivityTimeline timelineActivity;

    TimelineItemClickListener(ActivityTimeline timeline) {
        this.timelineActivity = timeline;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.timelineActivity, ActivityImage.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The position becomes text by concatenation, so row 0 sends "0".
        intent.putExtra("timelineID", "" + position);
        intent.putExtra("laporanID", this.timelineActivity.getIntent().getStringExtra("laporanID"));
        this.timelineActivity.startActivity(intent);
    }
}
