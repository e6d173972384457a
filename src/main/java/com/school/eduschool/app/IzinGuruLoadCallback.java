/*
 * Parses a text JSON response. When statuspesan equals "1", each entry in ResponseData.results
 * becomes a NewsItem appended to the activity's izinGuruList, and a new TeacherLeaveAdapter is
 * bound to the list view. The activity's progress dialog is dismissed after a completed parse and
 * also in the catch, and any exception ends in an alert.
 */
package com.school.eduschool.app;

import android.util.Log;

import app.adapter.TeacherLeaveAdapter;
import app.model.NewsItem;

import org.json.JSONArray;
import org.json.JSONObject;
import com.koushikdutta.async.future.FutureCallback;


class IzinGuruLoadCallback implements FutureCallback<String> {
    final ActivityIzinGuru activity;

    IzinGuruLoadCallback(ActivityIzinGuru activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, String s) {
        try {
            // A transport error is only logged and parsing goes on; a null s makes the JSONObject
            // constructor throw into the catch below.
            if (e != null) {
                e.printStackTrace();
            }

            Log.i("mantap", "" + s);

            if (new JSONObject(s).getString("statuspesan").equalsIgnoreCase("1")) {

                JSONArray array = new JSONObject(s).getJSONObject("ResponseData").getJSONArray("results");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject results = array.getJSONObject(i);
                    // Each result's tanggal goes into title, status into id, foto into description
                    // and keterangan into imageUrl. izinGuruList is never cleared in this method,
                    // so entries add up across calls.
                    activity.selectedIzinGuru = new NewsItem();
                    activity.selectedIzinGuru.setTitle(results.getString("tanggal"));
                    activity.selectedIzinGuru.setId(results.getString("status"));
                    activity.selectedIzinGuru.setDescription(results.getString("foto"));
                    activity.selectedIzinGuru.setImageUrl(results.getString("keterangan"));

                    activity.izinGuruList.add(activity.selectedIzinGuru);
                }

                // A fresh adapter is built on each load instead of updating the old one.
                activity.adapter = new TeacherLeaveAdapter(activity, activity.izinGuruList);
                activity.listView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();
            }

            activity.progressDialog.dismiss();
        } catch (Exception e2) {
            activity.progressDialog.dismiss();
            e2.printStackTrace();
            activity.showAlert("Maaf, ada kesalahan pada sistem !.");
        }
    }
}
