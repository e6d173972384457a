/*
 * Loads the detail for the laporanID extra on ActivityTimeline's intent when online; otherwise it
 * shows a fixed offline notice.
 */
package com.school.eduschool.app;

class TimelineLoadRunnable implements Runnable {
    final ActivityTimeline timelineActivity;

    TimelineLoadRunnable(ActivityTimeline timeline) {
        this.timelineActivity = timeline;
    }

    public void run() {
        if (this.timelineActivity.isOnline()) {
            this.timelineActivity.loadReportDetail(this.timelineActivity.getIntent().getStringExtra("laporanID"));
        } else {
            this.timelineActivity.showNotice("Maaf, Anda Saat Ini Sedang Offline. Silahkan Cek Kembali Internet Anda !.");
        }
    }
}
