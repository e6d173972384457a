/*
 * Turns one ReportFragment page reply into list rows and paging state. results[0] is an array of
 * status messages, results[1] an array of rows, and results[2] an array of paging values. Rows are
 * added to fragment.items, with their IDs at the same index in fragment.labels, and nothing here
 * clears those lists, so pages accumulate. After each non-empty reply the adapter is rebuilt over
 * the whole list, and the "Load More" footer is built or removed depending on page and
 * currentPage.
 */
package app.fragment;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.school.eduschool.R;

import app.adapter.ReportAdapter;
import app.model.Curriculum;
import mehdi.sakout.fancybuttons.FancyButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class LaporanResponseHandler
implements FutureCallback<JsonObject> {

    LaporanResponseHandler(ReportFragment fragment) {
        this.fragment = fragment;
    }

    public void onCompleted(Exception e, JsonObject response) {
        try {
            // The list is made visible before parsing, so it shows even if parsing then fails.
            this.fragment.listView.setVisibility(View.VISIBLE);
            JsonArray results = response.getAsJsonObject("responseData").getAsJsonArray("results");
            // An empty results array leads to the not-found warning. A null response, or a missing
            // responseData or results, throws and goes to the catch.
            if(results.size() > 0) {

                for (int i = 0; i < results.size(); i++) {
                    if (i == 0) {
                        JsonArray messages = results.get(i).getAsJsonArray();

                        // Shows at most one warning, for the first message with statuspesan "0".
                        // The rows in the later entries are still read after it.
                        for (int j = 0; j < messages.size(); j++) {
                            String statusPesan = messages.get(j).getAsJsonObject().get("statuspesan").getAsString();
                            if (statusPesan.equalsIgnoreCase("0")) {
                                String pesan = messages.get(j).getAsJsonObject().get("pesan").getAsString();
                                this.fragment.showWarning(pesan);
                                break;
                            }
                        }
                    } else {
                        JsonArray rows;
                        if (i == 1) {
                            rows = results.get(i).getAsJsonArray();

                            for (int j = 0; j < rows.size(); j++) {
                                String laporanId = rows.get(j).getAsJsonObject().get("id").getAsString();
                                String namaTujuan = rows.get(j).getAsJsonObject().get("namatujuan").getAsString();
                                String deskripsi = rows.get(j).getAsJsonObject().get("deskripsi").getAsString();
                                String status = rows.get(j).getAsJsonObject().get("status").getAsString();
                                String namaSiswa = rows.get(j).getAsJsonObject().get("namasiswa").getAsString();
                                String tanggal = rows.get(j).getAsJsonObject().get("tanggal").getAsString();
                                String lamaSelesai = rows.get(j).getAsJsonObject().get("lamaselesai").getAsString();
                                String kelasSiswa = rows.get(j).getAsJsonObject().get("kelassiswa").getAsString();
                                String namaUser = rows.get(j).getAsJsonObject().get("namauser").getAsString();
                                // Curriculum fields carry the report data: id=namatujuan,
                                // code=deskripsi, title=status, level=namasiswa, year=tanggal,
                                // semester=lamaselesai, grade=kelassiswa, unit=namauser. The
                                // report's own id goes only to labels.
                                this.fragment.selectedItem = new Curriculum();

                                this.fragment.selectedItem.setId("" + namaTujuan);

                                this.fragment.selectedItem.setCode("" + deskripsi);

                                this.fragment.selectedItem.setTitle("" + status);

                                this.fragment.selectedItem.setLevel("" + namaSiswa);

                                this.fragment.selectedItem.setYear("" + tanggal);

                                this.fragment.selectedItem.setSemester("" + lamaSelesai);

                                this.fragment.selectedItem.setGrade("" + kelasSiswa);

                                this.fragment.selectedItem.setUnit("" + namaUser);

                                this.fragment.items.add(this.fragment.selectedItem);
                                this.fragment.labels.add(laporanId);
                            }
                        } else if (i == 2) {
                            rows = results.get(i).getAsJsonArray();

                            // currentPage takes total_page and totalPages takes next_page. With
                            // several rows, the values from the last row win.
                            for (int j = 0; j < rows.size(); j++) {
                                this.fragment.currentPage = rows.get(j).getAsJsonObject().get("total_page").getAsInt();
                                this.fragment.totalPages = rows.get(j).getAsJsonObject().get("next_page").getAsInt();
                            }
                        }
                    }
                }

                // A new adapter covering every row accumulated so far is set after each page.
                this.fragment.adapter = new ReportAdapter(this.fragment.d(), this.fragment.items);
                this.fragment.listView.setAdapter(this.fragment.adapter);
                this.fragment.adapter.notifyDataSetChanged();
                this.fragment.progressDialog.dismiss();

                boolean showLoadMore;
                // Example: total_page 3 and page 1 build the footer. A later reply where page 3
                // equals currentPage 3 removes it. Page 2 of 3 matches neither branch, so the
                // footer stays as it is.
                if(this.fragment.currentPage > 1 & this.fragment.page == 1) {
                    showLoadMore = true;
                } else {
                    showLoadMore = false;
                }

                if(showLoadMore) {
                    // A footer left from an earlier page 1 goes before its field is replaced.
                    this.fragment.listView.removeFooterView(this.fragment.footerView);
                    this.fragment.retryButton = new FancyButton(this.fragment.d());
                    this.fragment.footerView = new LinearLayout(this.fragment.d());
                    this.fragment.retryButton.setText("Load More");
                    this.fragment.retryButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this.fragment.d(), R.color.colorPrimary));
                    this.fragment.retryButton.setFocusBackgroundColor(androidx.core.content.ContextCompat.getColor(this.fragment.d(), R.color.colorPrimaryDark));
                    this.fragment.retryButton.setTextSize(12);
                    this.fragment.retryButton.setRadius(5);
                    this.fragment.retryButton.setIconResource("\uF021");
                    this.fragment.retryButton.setIconPosition(1);
                    this.fragment.retryButton.setFontIconSize(15);
                    this.fragment.footerView.setPadding(0, 24, 0, 16);
                    this.fragment.footerView.setGravity(Gravity.CENTER);
                    this.fragment.footerView.setVerticalGravity(16);
                    this.fragment.footerView.addView(this.fragment.retryButton);
                    // Prevents a second footer when page 1 is loaded again. Not selectable, so a tap
                    // beside the button is no item click past the list.
                    if(this.fragment.listView.getFooterViewsCount() == 0) {
                        this.fragment.listView.addFooterView(this.fragment.footerView, null, false);
                    }

                    // The load-more listener is given this handler, not the fragment.
                    this.fragment.retryButton.setOnClickListener(new LaporanLoadMoreClickListener(this));
                } else if(this.fragment.page == this.fragment.currentPage) {
                    this.fragment.listView.removeFooterView(this.fragment.footerView);
                }
            } else {
                // With empty results the dialog is dismissed and a warning shown, and items and
                // the adapter are left as they were.
                this.fragment.progressDialog.dismiss();
                this.fragment.showWarning("Maaf, Data Tidak Ditemukan !. Belum history laporan yang ditambahkan.");
            }
        } catch (Exception ex) {
            // Any parse failure, including a single row with a missing field, ends up here. Rows
            // read before the failure stay in items and labels, but the adapter is not rebuilt.
            this.fragment.progressDialog.dismiss();
            Log.e("Exception Data Laporan", "Exception : ", ex);
            this.fragment.showWarning("Maaf, ada kesalahan pada sistem !.");
        }
    }

    final ReportFragment fragment;
}
