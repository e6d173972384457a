/*
 * Takes the file picked through EasyImage for ActivityAddIzinGuru, compresses it into the
 * activity's images list and shows a thumbnail in imageListLayout. The list and the layout are
 * cleared first, so at most one picked image is held and shown at a time. Picker errors are
 * ignored.
 */
package com.school.eduschool.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.school.eduschool.R;
import com.school.eduschool.util.FileUtil;

import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import id.zelory.compressor.Compressor;
import com.koushikdutta.async.http.body.FilePart;

class IzinGuruPhotoCallback extends DefaultCallback {
    final ActivityAddIzinGuru izinGuruActivity;

    IzinGuruPhotoCallback(ActivityAddIzinGuru activity) {
        izinGuruActivity = activity;
    }

    @Override
    public void onImagePickerError(Exception exception, EasyImage.ImageSource source, int type) {
        // errors are ignored
    }

    @Override
    public void onImagesPicked(List<File> images, EasyImage.ImageSource source, int type) {

        try {
            izinGuruActivity.images.clear();
            izinGuruActivity.imageListLayout.removeAllViews();
            // Only the first picked file is used; an empty list throws into the catch after the
            // old image has already been cleared.
            Uri uriUnCompress = Uri.fromFile(images.get(0));
            Bitmap raw = BitmapFactory.decodeFile(images.get(0).getPath());
            File originalFile = FileUtil.from(izinGuruActivity, uriUnCompress);
            Compressor id = new Compressor(izinGuruActivity);
            // The upload copy is capped at 1000 by 1000 pixels at quality 75.
            id.setMaxWidth(1000);
            id.setMaxHeight(1000);
            id.setQuality(75);
            File compressedImage = id.compressToFile(originalFile);

            izinGuruActivity.inflater = (LayoutInflater) izinGuruActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // It is inflated with attachToRoot false so layout params come from imageListLayout,
            // then added at index 0 below.
            View view_up = izinGuruActivity.inflater.inflate(R.layout.upload_image, izinGuruActivity.imageListLayout,false);
            ImageView imageView = (ImageView) view_up.findViewById(R.id.images);
            // The part is added before the thumbnail is built, so if scaling throws, images still
            // holds the file but no view shows it.
            izinGuruActivity.images.add(new FilePart("foto", compressedImage));
            // The thumbnail is a fixed 50 by 50 scale of the original, whatever its aspect ratio.
            imageView.setImageBitmap(Bitmap.createScaledBitmap(raw, 50, 50, false));
            izinGuruActivity.imageListLayout.addView(view_up, 0);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
