/*
 * Turns the server's photo list into Photo items in ActivityImage's grid. It reads
 * responseData.results and takes the fotothumbnail array from its first element. For each entry it
 * appends a Photo to imageItems and, for a non-empty fotolokasi, starts an Ion bitmap load. It
 * then sets a new ImageAdapter over imageItems and dismisses loadingDialog. Each bitmap that
 * arrives later updates its own Photo and the shared bitmap field, and redraws imageList.
 */
package com.school.eduschool.app;

import android.graphics.Bitmap;
import android.util.Log;

import com.school.eduschool.R;
import app.adapter.ImageAdapter;
import app.model.Photo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.BitmapFutureBuilder;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.builder.RequestBuilder;

class ImageListResponseCallback implements FutureCallback<JsonObject> {
    final ActivityImage imageActivity;

    ImageListResponseCallback(ActivityImage image) {
        this.imageActivity = image;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        try {
            JsonArray results = result.getAsJsonObject("responseData")
                    .getAsJsonArray("results");
            Log.e("Response", results.toString());
            // results needs at least two elements, an array at index 1 and an object with
            // fotothumbnail at index 0; otherwise get or the cast throws into the catch.
            JsonArray arrayAlamatUrl = results.get(1).getAsJsonArray();
            Log.e("Response1", arrayAlamatUrl.toString());
            JsonArray arrayImageUrl = results.get(0).getAsJsonObject()
                    .getAsJsonArray("fotothumbnail");
            Log.e("URLARRAY", "" + arrayImageUrl);
            for (int i = 0; i < arrayImageUrl.size(); i++) {
                // Each entry needs fotoname and fotolokasi; a missing key makes get return null
                // and getAsString throw, which abandons the rest of the list and the adapter
                // setup.
                String id = arrayImageUrl.get(i)
                        .getAsJsonObject().get("fotoname").getAsString();
                String nama = arrayImageUrl.get(i)
                        .getAsJsonObject().get("fotolokasi").getAsString();
                // One Photo is added per entry, even when its image fails to load. It starts with
                // whatever bitmap the activity already holds.
                this.imageActivity.currentImage = new Photo();
                this.imageActivity.currentImage.setLabel(nama);
                this.imageActivity.currentImage.setBitmap( this.imageActivity.bitmap );
                this.imageActivity.imageItems.add(this.imageActivity.currentImage);
                // An empty fotolokasi skips loading, so that entry keeps that bitmap.
                if(!nama.isEmpty()) {
                    // on failure the entry keeps that bitmap
                    try {
                        // The response cache is cleared and noCache is set before each load, so
                        // every thumbnail is fetched again rather than served from Ion's cache.
                        Ion.getDefault(this.imageActivity).configure().getResponseCache().clear();
                        LoadBuilder<Builders.Any.B> loadBuilder = Ion.with(this.imageActivity);
                        loadBuilder.load(nama);
                        RequestBuilder requestBuilder = (Builders.Any.B) loadBuilder;
                        requestBuilder.noCache();
                        Builders.Any.BF bitmapBuilder = ((Builders.Any.B) requestBuilder).withBitmap();
                        bitmapBuilder.placeholder(androidx.core.content.ContextCompat.getDrawable(this.imageActivity, R.mipmap.not_image));
                        // Loaded without blocking this (UI) thread; the grid is redrawn when the
                        // bitmap arrives.
                        Photo photo = this.imageActivity.currentImage;
                        ((BitmapFutureBuilder) bitmapBuilder).asBitmap().setCallback((e_img, loaded) -> {
                            if (e_img != null) {
                                Log.e("Error Load Image", ""+e_img.getMessage());
                                return;
                            }
                            // bitmap is shared across entries, so any Photo created after this
                            // point starts from the most recently loaded image.
                            this.imageActivity.bitmap = loaded;
                            photo.setBitmap(loaded);
                            this.imageActivity.imageList.invalidateViews();
                        });

                    } catch (Exception e_img) {
                        Log.e("Error Load Image", ""+e_img.getMessage());
                    }
                }
            }
            // The adapter is built once, after the loop, over the same imageItems list that the
            // bitmap callbacks keep updating.
            this.imageActivity.imageAdapter = new ImageAdapter(this.imageActivity, this.imageActivity.imageItems);
            this.imageActivity.imageList.setAdapter(this.imageActivity.imageAdapter);
            this.imageActivity.imageAdapter.notifyDataSetChanged();
            this.imageActivity.loadingDialog.dismiss();
        } catch (Exception ex) {
            this.imageActivity.loadingDialog.dismiss();
            Log.e("Error Detail Lampiran", "Exception : ", ex);
        }
    }
}
