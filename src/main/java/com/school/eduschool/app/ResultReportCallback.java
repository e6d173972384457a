/*
 * Fills the report-history list from one page of server data and manages its load-more footer.
 * responseData.results is read by position as an array of arrays: index 0 holds status messages,
 * index 1 the report rows and index 2 the paging data. Each row becomes a Curriculum appended to
 * results, and its id is appended to selectedKeys at the same index, so both grow together across
 * pages. On page 1, when there is more than one page, a Load More footer wired to
 * ResultNextPageClickListener is added.
 */
package com.school.eduschool.app;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.school.eduschool.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class ResultReportCallback implements FutureCallback<JsonObject> {
    final ResultActivity activity;
    final String query;
    
    ResultReportCallback(ResultActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        try {
            // The list is made visible before parsing, so it shows even when parsing then fails.
            activity.resultList.setVisibility(View.VISIBLE);
            JsonArray results = result.getAsJsonObject("responseData").getAsJsonArray("results");

            if (results.size() > 0) {
                for (int y = 0; y < results.size(); y++) {
                    // The outer loop dispatches on position, so an array past index 2 is ignored
                    // and a missing one just skips its step.
                    if (y == 0) {
                        JsonArray resultSet = results.get(y).getAsJsonArray();
                        for (int i = 0; i < resultSet.size(); i++) {
                            String statusRequest = resultSet.get(i).getAsJsonObject().get("statuspesan").getAsString();

                            // Only the first entry with statuspesan "0" shows its pesan in a
                            // warning dialog. The break stops later warnings, but the report rows
                            // in the next array are still read.
                            if (statusRequest.equalsIgnoreCase("0")) {
                                String messageRequest = resultSet.get(i).getAsJsonObject().get("pesan").getAsString();
                                activity.showWarningDialog(activity, messageRequest);
                                break;
                            }
                        }
                    } else if (y == 1) {
                        JsonArray resultSet = results.get(y).getAsJsonArray();
                        for (int i = 0; i < resultSet.size(); i++) {
                            String requestId = resultSet.get(i).getAsJsonObject().get("id").getAsString();
                            String requestTitle = resultSet.get(i).getAsJsonObject().get("namatujuan").getAsString();
                            String requestCode = resultSet.get(i).getAsJsonObject().get("deskripsi").getAsString();
                            String requestStatus = resultSet.get(i).getAsJsonObject().get("status").getAsString();
                            String requestTitle2 = resultSet.get(i).getAsJsonObject().get("namasiswa").getAsString();
                            String requestCode2 = resultSet.get(i).getAsJsonObject().get("tanggal").getAsString();
                            String requestStatus2 = resultSet.get(i).getAsJsonObject().get("lamaselesai").getAsString();
                            String requestLevel = resultSet.get(i).getAsJsonObject().get("kelassiswa").getAsString();
                            String requestSemester = resultSet.get(i).getAsJsonObject().get("namauser").getAsString();

                            // Fields are remapped: namatujuan goes to id, deskripsi to code,
                            // status to title, namasiswa to level, tanggal to year, lamaselesai to
                            // semester, kelassiswa to grade and namauser to unit. The row's own id
                            // is kept only in selectedKeys.
                            activity.selectedResult = new app.model.Curriculum();
                            activity.selectedResult.setId("" + requestTitle);
                            activity.selectedResult.setCode("" + requestCode);
                            activity.selectedResult.setTitle("" + requestStatus);
                            activity.selectedResult.setLevel("" + requestTitle2);
                            activity.selectedResult.setYear("" + requestCode2);
                            activity.selectedResult.setSemester("" + requestStatus2);
                            activity.selectedResult.setGrade("" + requestLevel);
                            activity.selectedResult.setUnit("" + requestSemester);
                            activity.results.add(activity.selectedResult);

                            activity.selectedKeys.add(requestId);
                        }
                    } else if (y == 2) {
                        JsonArray resultSet = results.get(y).getAsJsonArray();

                        for (int i = 0; i < resultSet.size(); i++) {
                            // Each paging entry overwrites the last. currentPage takes total_page
                            // and totalPages takes next_page, and the footer logic below compares
                            // page against currentPage.
                            activity.currentPage = resultSet.get(i).getAsJsonObject().get("total_page").getAsInt();
                            activity.totalPages = resultSet.get(i).getAsJsonObject().get("next_page").getAsInt();
                        }
                    }
                }

                // Rows are appended rather than replaced, so the new adapter shows every page
                // fetched so far.
                activity.resultAdapter = new app.adapter.ReportAdapter(activity, activity.results);
                activity.resultList.setAdapter(activity.resultAdapter);
                activity.resultAdapter.notifyDataSetChanged();
                activity.loadingDialog.dismiss();
                
                // With total_page 3, page 1 adds the footer, page 2 leaves it, and page 3 equals
                // currentPage so the footer is removed.
                if ((activity.currentPage > 1) & (activity.page == 1)) {
                    activity.searchButton = new mehdi.sakout.fancybuttons.FancyButton(activity);
                    activity.emptyLayout = new LinearLayout(activity);
                    activity.searchButton.setText("Load More");
                    activity.searchButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimary));
                    activity.searchButton.setFocusBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimaryDark));
                    activity.searchButton.setTextSize(12);
                    activity.searchButton.setRadius(5);
                    activity.searchButton.setIconResource("\uf021");
                    activity.searchButton.setIconPosition(1);
                    activity.searchButton.setFontIconSize(15);
                    activity.emptyLayout.setPadding(0, 24, 0, 16);
                    activity.emptyLayout.setGravity(Gravity.CENTER);
                    activity.emptyLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
                    activity.emptyLayout.addView(activity.searchButton);
                    // Not selectable, so a tap beside its button is no item click past selectedKeys.
                    activity.resultList.addFooterView(activity.emptyLayout, null, false);

                    activity.searchButton.setOnClickListener(new ResultNextPageClickListener(this));
                } else if (activity.page == activity.currentPage) {
                    activity.resultList.removeFooterView(activity.emptyLayout);
                }
            } else {
                // An empty results array on any page dismisses loading and shows the no-history
                // warning.
                activity.loadingDialog.dismiss();
                activity.showWarningDialog(activity, "Maaf, Data Tidak Ditemukan !. Belum history laporan yang ditambahkan.");
            }
        } catch (Exception ex) {
            // A null result, a missing key or a wrong JSON type all end here, and loading is
            // dismissed so the dialog is not left showing.
            activity.loadingDialog.dismiss();
            android.util.Log.e("Exception Data Laporan", "Exception : ", ex);
            activity.showWarningDialog(activity, "Maaf, ada kesalahan pada sistem !.");
        }
    }
}
