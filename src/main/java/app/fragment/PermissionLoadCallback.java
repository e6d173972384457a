/*
 * Handles one page of permission records returned to IzinFragment. The rows under
 * responseData.results.data are appended as Announcement objects to fragment.items, with their ids
 * added to fragment.ids at the same index. The paging counters are stored, and a new
 * LeaveRequestAdapter is built over the whole accumulated list. On page 1 with more pages
 * available it adds a load-more footer, and it removes that footer once the last page is reached.
 * Any exception, including a null result from a failed request, dismisses the progress dialog and
 * shows an error notice.
 */
package app.fragment;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.school.eduschool.R;

import app.adapter.LeaveRequestAdapter;
import app.model.Announcement;

import mehdi.sakout.fancybuttons.FancyButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class PermissionLoadCallback implements FutureCallback<JsonObject> {
    final IzinFragment fragment;

    PermissionLoadCallback(IzinFragment f) {
        this.fragment = f;
    }

    @Override
    public void onCompleted(Exception error, JsonObject result) {
        try {
            JsonArray listIzin;
            JsonArray listPaging;
            // Shown before parsing, so the list stays visible even when parsing fails.
            fragment.listView.setVisibility(View.VISIBLE);

            listIzin = result.getAsJsonObject("responseData").getAsJsonObject("results").getAsJsonArray("data");
            listPaging = result.getAsJsonObject("responseData").getAsJsonObject("results").getAsJsonArray("paging");

            Log.e("RESULTS", "" + result);
            Log.e("RESULTS3", "" + listPaging);

            if (listIzin.size() > 0) {

                // Each row must contain all six keys. A missing key makes get return null, and
                // getAsString then throws into the catch.
                for (int i = 0; i < listIzin.size(); i++) {
                    String id = listIzin.get(i).getAsJsonObject().get("id").getAsString();
                    String tanggal = listIzin.get(i).getAsJsonObject().get("tanggal").getAsString();
                    String approve = listIzin.get(i).getAsJsonObject().get("approve").getAsString();
                    String status = listIzin.get(i).getAsJsonObject().get("status").getAsString();
                    String keterangan = listIzin.get(i).getAsJsonObject().get("keterangan").getAsString();
                    String namasiswa = listIzin.get(i).getAsJsonObject().get("namasiswa").getAsString();

                    // mengeset isi adapter dengan isi dari variable
                    fragment.selectedItem = new Announcement();
                    // Field mapping: tanggal becomes the code, status the title, approve the
                    // subtitle, keterangan the link and namasiswa the note.
                    fragment.selectedItem.setCode("" + tanggal);
                    fragment.selectedItem.setTitle("" + status);
                    Log.e("AAPROVE1", approve);
                    fragment.selectedItem.setSubtitle("" + approve);
                    fragment.selectedItem.setLink("" + keterangan);
                    fragment.selectedItem.setNote("" + namasiswa);

                    fragment.items.add(fragment.selectedItem);
                    fragment.ids.add(id);
                }

                // If paging has several entries, the last one wins. nextPage receives total_page
                // and currentPage receives next_page.
                for (int i = 0; i < listPaging.size(); i++) {
                    fragment.nextPage = listPaging.get(i).getAsJsonObject().get("total_page").getAsInt();
                    fragment.currentPage = listPaging.get(i).getAsJsonObject().get("next_page").getAsInt();
                }

                // mengatur adapter untuk mapping data dari variable ke dalam listview
                fragment.adapter = new LeaveRequestAdapter(fragment.d(), fragment.items);
                fragment.listView.setAdapter(fragment.adapter);
                fragment.adapter.notifyDataSetChanged();
                fragment.progressDialog.dismiss();

                //--- Add load more
                if ( fragment.page == 1 & fragment.nextPage > 1) {
                    // A footer left from an earlier page 1 goes before its field is replaced.
                    fragment.listView.removeFooterView(fragment.loadMoreFooter);
                    fragment.loadMoreButton = new FancyButton(fragment.d());
                    fragment.loadMoreFooter = new LinearLayout(fragment.d());
                    fragment.loadMoreButton.setText("Load More");
                    fragment.loadMoreButton.setBackgroundColor(ContextCompat.getColor(fragment.d(), R.color.colorPrimary));
                    fragment.loadMoreButton.setFocusBackgroundColor(ContextCompat.getColor(fragment.d(),R.color.colorPrimaryDark));
                    fragment.loadMoreButton.setTextSize(12);//sp
                    fragment.loadMoreButton.setRadius(5);
                    fragment.loadMoreButton.setIconResource("\uf021");
                    fragment.loadMoreButton.setIconPosition(1);
                    fragment.loadMoreButton.setFontIconSize(15);//sp

                    fragment.loadMoreFooter.setPadding(0, 24, 0, 16);
                    fragment.loadMoreFooter.setGravity(Gravity.CENTER);
                    fragment.loadMoreFooter.setVerticalGravity(Gravity.CENTER_VERTICAL);
                    fragment.loadMoreFooter.addView(fragment.loadMoreButton);
                    // Not selectable, so a tap beside the button is no item click past the list.
                    if (fragment.listView.getFooterViewsCount() == 0) fragment.listView.addFooterView(fragment.loadMoreFooter, null, false);

                    // The listener keeps a reference to this callback so it can reach the fragment
                    // when tapped.
                    fragment.loadMoreButton.setOnClickListener(new LoadMoreClickListener(this));
                } else if (fragment.page == fragment.nextPage) {
                    fragment.listView.removeFooterView(fragment.loadMoreFooter);
                }
            } else {
                fragment.progressDialog.dismiss();
                fragment.showNotice("Maaf, Data Tidak Ditemukan !. Belum ada izin yang ditambahkan.");
            }
        } catch (Exception e) {
            fragment.progressDialog.dismiss();
            Log.e("Exception Data Laporan", "Exception : ", e);
            fragment.showNotice("Maaf, ada kesalahan pada sistem !.");
        }
    }
}
