// Stand-in for EasyImage (no registry serves it), under its shortened name: a(activity, code) opens
// a chooser of the system's image pickers and the camera; a(requestCode, resultCode, data,
// activity, callback) turns the result into a file (a picked content Uri is copied to the cache,
// a camera thumbnail saved there) and hands it to the callback with the request code as type.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class c_2 {
    public static void a(Activity activity, int code) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooser = Intent.createChooser(pick, null);
        // With no EXTRA_OUTPUT the camera returns only a thumbnail bitmap, whereas EasyImage has
        // the camera write the full photo to a file.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        activity.startActivityForResult(chooser, code);
    }

    /**
     * Any request code is handled and a cancel is dropped, whereas EasyImage handles only its own
     * request codes and reports a cancel through onCanceled.
     */
    public static void a(int requestCode, int resultCode, Intent data, Activity activity, l.b callback) {
        if (resultCode != Activity.RESULT_OK) return;
        Uri uri = data == null ? null : data.getData();
        l.c source = uri != null ? l.c.GALLERY : l.c.CAMERA;
        File file;
        try {
            file = uri != null ? file(activity, uri) : thumbnail(activity, data);
        } catch (Exception e) {
            callback.onImagePickerError(e, source);
            return;
        }
        callback.onImagePicked(file, source, requestCode);
    }

    static File file(Activity activity, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        File f = File.createTempFile("picked", ".jpg", activity.getCacheDir());
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(f)) {
            if (in == null) throw new IOException("cannot read " + uri);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return f;
    }

    static File thumbnail(Activity activity, Intent data) throws IOException {
        Bitmap bitmap = data == null ? null : (Bitmap) data.getParcelableExtra("data");
        if (bitmap == null) throw new IOException("no picture returned");
        File f = File.createTempFile("camera", ".jpg", activity.getCacheDir());
        try (OutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }
}
