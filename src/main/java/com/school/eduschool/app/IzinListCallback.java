/*
 * Fills the student leave list from one page of server data and manages its load-more footer. Each
 * row in results.data becomes an Announcement appended to izinList, and its id is appended to
 * idList at the same index, so both lists grow together across pages. The paging array sets
 * pendingCount and selectedIndex. On page 1, when there is more than one page, a Load More footer
 * is added; its LoadMoreClickListener increments page and calls loadIzin, whose reply comes back
 * to this callback.
 */
package com.school.eduschool.app;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.school.eduschool.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class IzinListCallback implements FutureCallback<JsonObject> {
    final ActivityIzin activity;
    
    IzinListCallback(ActivityIzin activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCompleted(Exception e, JsonObject result) {
        try
        {
            activity.listView.setVisibility(View.VISIBLE);
            // data and paging are read from the same results object; if either key is missing, the
            // whole page goes to the catch block.
            JsonArray results = result.getAsJsonObject("responseData").getAsJsonObject("results").getAsJsonArray("data");
            JsonArray results3 = result.getAsJsonObject("responseData").getAsJsonObject("results").getAsJsonArray("paging");

            android.util.Log.e("RESULTS", ""+result);
            android.util.Log.e("RESULTS3", ""+results3);

            if (results.size() > 0) {
                for (int i = 0; i < results.size(); i++) {
                    String eventId = results.get(i).getAsJsonObject().get("id").getAsString();
                    String eventTitle = results.get(i).getAsJsonObject().get("tanggal").getAsString();
                    String eventSubtitle = results.get(i).getAsJsonObject().get("approve").getAsString();
                    String eventWaktu = results.get(i).getAsJsonObject().get("status").getAsString();
                    String eventTempat = results.get(i).getAsJsonObject().get("keterangan").getAsString();
                    String eventPembicara = results.get(i).getAsJsonObject().get("namasiswa").getAsString();

                    // Fields are remapped: tanggal goes to code, status to title, approve to
                    // subtitle, keterangan to link and namasiswa to note. IzinItemClickListener
                    // copies these same five fields back out.
                    activity.selectedIzin = new app.model.Announcement();
                    activity.selectedIzin.setCode("" + eventTitle);
                    activity.selectedIzin.setTitle("" + eventWaktu);
                    android.util.Log.e("AAPROVE1", eventSubtitle);
                    activity.selectedIzin.setSubtitle("" + eventSubtitle);
                    activity.selectedIzin.setLink("" + eventTempat);
                    activity.selectedIzin.setNote("" + eventPembicara);

                    activity.izinList.add(activity.selectedIzin);
                    // The id is kept only in idList, at the same index as its Announcement, so a
                    // row position finds both.
                    activity.idList.add(eventId);
                }
                // Each paging entry overwrites the previous one, so only the last entry's
                // total_page and next_page are kept.
                for (int i = 0; i < results3.size(); i++) {
                    activity.pendingCount = results3.get(i).getAsJsonObject().get("total_page").getAsInt();
                    activity.selectedIndex = results3.get(i).getAsJsonObject().get("next_page").getAsInt();
                }

                // Rows are appended rather than replaced, so the rebuilt adapter shows every page
                // fetched so far.
                activity.adapter = new app.adapter.LeaveRequestAdapter(activity, activity.izinList);
                activity.listView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();

                activity.progressDialog.dismiss();

                // The footer is built only on the first page. With pendingCount 3, page 1 adds it,
                // page 2 leaves it, and page 3 equals pendingCount and removes it.
                if ((activity.pendingCount > 1) & (activity.page == 1)) {
                    activity.addButton = new mehdi.sakout.fancybuttons.FancyButton(activity);
                    activity.footerView = new LinearLayout(activity);
                    activity.addButton.setText("Load More");
                    activity.addButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimary));
                    activity.addButton.setFocusBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimaryDark));
                    activity.addButton.setTextSize(12);
                    activity.addButton.setRadius(5);
                    activity.addButton.setIconResource("\uf021");
                    activity.addButton.setIconPosition(1);
                    activity.addButton.setFontIconSize(15);
                    activity.footerView.setPadding(0, 24, 0, 16);
                    activity.footerView.setGravity(Gravity.CENTER);
                    activity.footerView.setVerticalGravity(Gravity.CENTER_VERTICAL);
                    activity.footerView.addView(activity.addButton);
                    // Not selectable, so a tap beside its button is no item click past izinList.
                    activity.listView.addFooterView(activity.footerView, null, false);

                    // The listener gets this callback and reaches the activity through it, so the
                    // page counter it increments is the same one tested above.
                    activity.addButton.setOnClickListener(new LoadMoreClickListener(this));
                } else if (activity.page == activity.pendingCount) {
                    activity.listView.removeFooterView(activity.footerView);
                }
            } else {
                // An empty data array on any page dismisses the dialog and reports that no data
                // was found.
                activity.progressDialog.dismiss();
                activity.showAlert("Maaf, Data Tidak Ditemukan !. Belum ada izin yang ditambahkan.");
            }
        } catch (Exception ex) {
            // A null result, a missing key or a wrong JSON type all end here, and the dialog is
            // dismissed so it is not left showing.
            activity.progressDialog.dismiss();
            android.util.Log.e("Exception Data Laporan", "Exception : ", ex);
            activity.showAlert("Maaf, ada kesalahan pada sistem !.");
        }
    }
}
