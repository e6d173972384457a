/*
 * Turns the detail reply for ActivityTimeline into Resource rows in its list. It reads
 * responseData.results and uses the array at index 1. Each entry appends a Resource to reports. It
 * then sets a new TimelineAdapter over that list and dismisses the progress dialog. Any parse
 * failure also dismisses the dialog and is logged.
 */
package com.school.eduschool.app;

import android.util.Log;

import app.adapter.TimelineAdapter;
import app.model.Resource;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class TimelineResponseCallback implements FutureCallback<JsonObject> {
    final ActivityTimeline timelineActivity;

    TimelineResponseCallback(ActivityTimeline timeline) {
        this.timelineActivity = timeline;
    }

    public void onCompleted(Exception e, JsonObject result) {
        try {
            JsonArray results = result
                    .getAsJsonObject("responseData")
                    .getAsJsonArray("results");
            Log.e("Response", results.toString());

            // results must hold at least two elements with an array at index 1; index 0 is not
            // read here.
            JsonArray arrayJson = results.get(1).getAsJsonArray();
            Log.e("Response1", arrayJson.toString());

            for(int i=0;i < arrayJson.size() ; i++) {
                // Every entry needs text, tglhistory, userbuat and keterangan; a missing one makes
                // get return null, which throws and skips the adapter setup.
                String tglHistory = arrayJson.get(i).getAsJsonObject().get("text").getAsString();
                String userBuat = arrayJson.get(i).getAsJsonObject().get("tglhistory").getAsString();
                String ket = arrayJson.get(i).getAsJsonObject().get("userbuat").getAsString();
                String keterangan = arrayJson.get(i).getAsJsonObject().get("keterangan").getAsString();

                // text, tglhistory, userbuat and keterangan end up in the Resource's id, name,
                // category and imageUrl respectively.
                this.timelineActivity.selectedReport = new Resource();
                this.timelineActivity.selectedReport.setId("" + tglHistory);
                this.timelineActivity.selectedReport.setName("" + userBuat);
                this.timelineActivity.selectedReport.setCategory("" + ket);
                this.timelineActivity.selectedReport.setImageUrl("" + keterangan);
                // reports is appended to and not cleared here, so a second load adds to the rows
                // already there.
                this.timelineActivity.reports.add(this.timelineActivity.selectedReport);
            }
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
