package com.school.eduschool.app;

import android.util.Log;

import app.adapter.TimelineAdapter;
import app.model.Resource;

/**
 * Fills the report timeline from element 1 of responseData.results. Element 0 is ignored.
 */
class TimelineResponseCallback implements c.c.a.b.g<c.b.c.e_2> {
    final ActivityTimeline timelineActivity;

    TimelineResponseCallback(ActivityTimeline timeline) {
        this.timelineActivity = timeline;
    }

    public void a(Exception e, c.b.c.e_2 result) {
        try {
            c.b.c.a_2 results = result
                    .c("responseData")
                    .b("results");
            Log.e("Response", results.toString());

            c.b.c.a_2 arrayJson = results.get(1).b();
            Log.e("Response1", arrayJson.toString());

            for(int i=0;i < arrayJson.size() ; i++) {
                // Keys map as read: text to id, tglhistory to name, userbuat to category,
                // keterangan to image URL.
                String tglHistory = arrayJson.get(i).c().a("text").e();
                String userBuat = arrayJson.get(i).c().a("tglhistory").e();
                String ket = arrayJson.get(i).c().a("userbuat").e();
                String keterangan = arrayJson.get(i).c().a("keterangan").e();

                this.timelineActivity.selectedReport = new Resource();
                // Concatenating with "" turns a null value into the string "null".
                this.timelineActivity.selectedReport.setId("" + tglHistory);
                this.timelineActivity.selectedReport.setName("" + userBuat);
                this.timelineActivity.selectedReport.setCategory("" + ket);
                this.timelineActivity.selectedReport.setImageUrl("" + keterangan);
                this.timelineActivity.reports.add(this.timelineActivity.selectedReport);
            }
            // reports is appended to, never cleared here, so each call adds to the existing
            // entries.
            this.timelineActivity.listAdapter = new TimelineAdapter(this.timelineActivity, this.timelineActivity.reports);
            this.timelineActivity.listView.setAdapter(this.timelineActivity.listAdapter);
            this.timelineActivity.listAdapter.notifyDataSetChanged();
            this.timelineActivity.progressDialog.dismiss();
        } catch (Exception ex) {
            this.timelineActivity.progressDialog.dismiss();
            Log.e("Error Detail Laporan", "Exception : ", ex);
        }
    }
}
