/*
 * Handles the JSON reply for one page of announcements. Each item becomes a Badge with a
 * downloaded image and is appended, with its id, to lists held by the PengumumanFragment; paging
 * numbers are also read. It then rebuilds the list adapter over everything gathered so far,
 * dismisses the progress dialog, and adds or removes a load-more footer based on page and
 * totalCount. All state lives on the shared fragment, so repeated calls keep appending to the same
 * lists. Any exception, including one from a null result, dismisses the dialog and shows an error
 * notice.
 */
package app.fragment;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.school.eduschool.R;

import app.adapter.AnnouncementAdapter;
import app.model.Badge;

import mehdi.sakout.fancybuttons.FancyButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.BitmapFutureBuilder;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.builder.RequestBuilder;

class AnnouncementLoadCallback implements FutureCallback<JsonObject> {
    final PengumumanFragment fragment;

    AnnouncementLoadCallback(PengumumanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        try {
            fragment.listView.setVisibility(View.VISIBLE);
            // Expects responseData.results to be an array whose element 0 holds the item list and
            // element 1 holds paging info; any further elements are skipped.
            JsonArray responses = result.getAsJsonObject("responseData").getAsJsonArray("results");

            Log.e("RESULT", ""+responses);

            String id, jud, tgl, isi, img;
            Bitmap badge_image;
            // An empty results array skips the adapter entirely and goes to the not-found notice.
            if (responses.size() > 0) {
                for (int a = 0; a < responses.size(); a++) {
                    if (a == 0) {
                        JsonArray arrays = responses.get(a).getAsJsonArray();
                        for (int b = 0; b < arrays.size(); b++) {
                            id = arrays.get(b).getAsJsonObject().get("id").getAsString();
                            jud = arrays.get(b).getAsJsonObject().get("judul").getAsString();
                            tgl = arrays.get(b).getAsJsonObject().get("tglpublish").getAsString();
                            isi = arrays.get(b).getAsJsonObject().get("isis").getAsString();
                            img = arrays.get(b).getAsJsonObject().get("urlgambar").getAsString();
                            // selectedItem is replaced for each item, so after the loop it refers
                            // to the last Badge added. judul goes to id, tglpublish to code and
                            // isis to label; the server id is kept only in announcementIds.
                            fragment.selectedItem = new Badge();
                            fragment.selectedItem.setId("" + jud);
                            fragment.selectedItem.setCode("" + tgl);
                            fragment.selectedItem.setLabel("" + isi);

                            try {
                                // The image is fetched synchronously with get(), after Ion's
                                // response cache is cleared and with noCache set, so each item
                                // waits for its own download before the next is parsed.
                                Ion.getDefault(fragment.k()).configure().getResponseCache().clear();
                                LoadBuilder<Builders.Any.B> request = Ion.with(fragment.k());
                                request.load(img);
                                RequestBuilder requestBuilder = (Builders.Any.B) request;
                                requestBuilder.noCache();
                                Builders.Any.BF bitmapBuilder = ((Builders.Any.B) requestBuilder).withBitmap();
                                bitmapBuilder.placeholder(androidx.core.content.ContextCompat.getDrawable(fragment.k(), R.mipmap.not_image));
                                badge_image = (Bitmap) ((BitmapFutureBuilder) bitmapBuilder).asBitmap().get();
                                fragment.selectedItem.setBitmap(badge_image);
                            } catch (Exception err){
                                Log.e("Error Load Image", "" + err.getMessage());
                            }

                            fragment.announcements.add(fragment.selectedItem);
                            fragment.announcementIds.add(id);
                        }
                    } else if (a == 1) {
                        JsonArray arrays = responses.get(a).getAsJsonArray();
                        for (int b = 0; b < arrays.size(); b++) {
                            // If element 1 holds several objects, the last one sets both
                            // totalCount and pageCount.
                            fragment.totalCount = arrays.get(b).getAsJsonObject().get("total_page").getAsInt();
                            fragment.pageCount = arrays.get(b).getAsJsonObject().get("next_page").getAsInt();
                        }
                    }
                }

                // A new adapter is built over the whole accumulated announcements list on every
                // page, so rows from earlier pages remain.
                fragment.announcementAdapter = new AnnouncementAdapter(fragment.d(), fragment.announcements);
                fragment.listView.setAdapter(fragment.announcementAdapter);
                fragment.announcementAdapter.notifyDataSetChanged();
                fragment.progressDialog.dismiss();

                // The empty message appears only when no ids have been collected across all pages
                // loaded so far.
                if(fragment.announcementIds.isEmpty()) {
                    fragment.messageLayout.setVisibility(View.VISIBLE);
                }

                // The footer is created only on the first page and only when more than one page
                // exists; page 1 with totalCount 3 adds it, page 1 with totalCount 1 does not.
                if(fragment.page == 1 & fragment.totalCount > 1) {
                    fragment.retryButton = new FancyButton(fragment.d());
                    fragment.footerLayout = new LinearLayout(fragment.d());
                    fragment.retryButton.setText("Load More");
                    fragment.retryButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.d(), R.color.colorPrimary));
                    fragment.retryButton.setFocusBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.d(), R.color.colorPrimaryDark));
                    fragment.retryButton.setTextSize(12);
                    fragment.retryButton.setRadius(5);
                    fragment.retryButton.setIconResource("\uf021");
                    fragment.retryButton.setIconPosition(1);
                    fragment.retryButton.setFontIconSize(15);
                    fragment.footerLayout.setPadding(0,24,0,16);
                    fragment.footerLayout.setGravity(Gravity.CENTER);
                    fragment.footerLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
                    fragment.footerLayout.addView(fragment.retryButton);
                    fragment.listView.addFooterView(fragment.footerLayout);

                    fragment.retryButton.setOnClickListener(new AnnouncementLoadMoreClickListener(AnnouncementLoadCallback.this));
                } else {
                    // When the current page equals totalCount, for example page 3 of 3, the footer
                    // built on page 1 is taken off the list.
                    if(fragment.page == fragment.totalCount) {
                        fragment.listView.removeFooterView(fragment.footerLayout);
                    }
                }

            } else {
                fragment.progressDialog.dismiss();
                fragment.showDialog("Maaf, Data Tidak Ditemukan !. Belum ada history pengumuman yang ditambahkan.");
            }
        } catch (Exception ex) {
            fragment.progressDialog.dismiss();
            Log.e("Exception Data Laporan", "Exception : ", ex);
            fragment.showDialog("Maaf, ada kesalahan pada sistem !.");
        }
    }
}
