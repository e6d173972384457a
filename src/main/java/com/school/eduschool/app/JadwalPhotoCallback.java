/*
 * Takes a photo picked through EasyImage, resolves it to a file, compresses it to fit within 1000
 * by 1000 pixels at quality 75, and hands it to the activity's uploadPhoto with getToday() and
 * jadwalId. The activity's date field picks the part name: "mulai" in any letter case sends foto,
 * and anything else sends foto_pulang.
 */
package com.school.eduschool.app;

import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.util.List;


import id.zelory.compressor.Compressor;
import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import com.school.eduschool.app.config.FileUtils;
import com.koushikdutta.async.http.body.FilePart;

class JadwalPhotoCallback extends DefaultCallback {
    final ActivityJadwal activity;

    JadwalPhotoCallback(ActivityJadwal activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesPicked(List<File> images, EasyImage.ImageSource source, int type) {
        try
        {

            // Only the first image is used. An empty list throws, the catch shows the failure
            // toast, and nothing is uploaded.
            Uri uri = Uri.fromFile(images.get(0));
            File compressedFile = null;
            File file = FileUtils.getFile(activity, uri);
            Compressor compressor = new Compressor(activity);
            compressor.setMaxWidth(1000);
            compressor.setMaxHeight(1000);
            compressor.setQuality(75);
            compressedFile = compressor.compressToFile(file);

            // A null date throws here and lands in the catch, so nothing is uploaded.
            if (activity.date.equalsIgnoreCase("mulai")){
                activity.uploadPhoto(new FilePart("foto", compressedFile), activity.getToday(), activity.jadwalId);
            }else {
                activity.uploadPhoto(new FilePart("foto_pulang", compressedFile), activity.getToday(), activity.jadwalId);
            }

        } catch(Exception e){
            e.printStackTrace();
            Toast.makeText(activity, "Maaf, Data gagal disimpan !.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Picker errors are ignored, and no toast is shown for them.
     */
    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {

    }
}
