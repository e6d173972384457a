/*
 * Takes the file picked through EasyImage for ActivityInputFoto, compresses it and stores it as
 * the single upload part. The full-size image is shown on the upload button. It resets and then
 * refills the activity's photos and selectedCount, which InputFotoSubmitClickListener checks
 * before uploading photos.get(0). Picker errors are ignored.
 */
package com.school.eduschool.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.school.eduschool.util.FileUtil;

import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import id.zelory.compressor.Compressor;
import com.koushikdutta.async.http.body.FilePart;

class InputFotoPhotoPickerCallback extends DefaultCallback {
    final ActivityInputFoto inputFotoActivity;

    InputFotoPhotoPickerCallback(ActivityInputFoto activity) {
        this.inputFotoActivity = activity;
    }

    @Override
    public void onImagePickerError(Exception exception, EasyImage.ImageSource source, int type) {
        // errors are ignored
    }

    @Override
    public void onImagesPicked(List<File> images, EasyImage.ImageSource source, int type) {

        try {
            // Cleared first, with the count, so photos holds at most one file and a pick that
            // fails below leaves none to submit. An empty pick list makes get(0) throw into the
            // catch.
            this.inputFotoActivity.photos.clear();
            this.inputFotoActivity.selectedCount = 0;
            Uri uriUnCompress = Uri.fromFile(images.get(0));
            // decodeFile reads the original, uncompressed file, so the button preview is full
            // resolution while the upload uses the smaller copy.
            Bitmap raw = BitmapFactory.decodeFile(images.get(0).getPath());
            File originalFile = FileUtil.from(inputFotoActivity, uriUnCompress);
            Compressor id = new Compressor(this.inputFotoActivity);
            // The upload copy is capped at 1000 by 1000 pixels and re-encoded at quality 75.
            id.setMaxWidth(1000);
            id.setMaxHeight(1000);
            id.setQuality(75);
            File compressedImage = id.compressToFile(originalFile);

            this.inputFotoActivity.photos.add(new FilePart("foto", compressedImage));
            this.inputFotoActivity.uploadButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.inputFotoActivity.uploadButton.setImageBitmap(raw);
            // selectedCount becomes 1 only after the part is added, so a nonzero count means
            // photos.get(0) exists.
            this.inputFotoActivity.selectedCount = 1;

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
