/*
 * Resolves a content Uri to a readable File by streaming its bytes through the ContentResolver
 * into a temp file in the app cache.
 */
package com.school.eduschool.util;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A File for a picked image: a file: Uri gives its own file, any other Uri is copied into the cache. */
public class FileUtil {
    public static File from(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        // The extension comes from the resolver's MIME type; for example, image/png gives png, and
        // an unknown or missing type falls back to jpg.
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        // createTempFile adds a unique part after the "pick" prefix, so repeated picks do not
        // overwrite each other. The copies stay in the cache directory.
        File file = File.createTempFile("pick", "." + (ext == null ? "jpg" : ext), context.getCacheDir());
        InputStream in = context.getContentResolver().openInputStream(uri);
        // openInputStream can return null; turning that into an IOException keeps one failure type
        // for callers.
        if (in == null) throw new IOException("Cannot open " + uri);
        try (InputStream i = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream;
            // try-with-resources closes both streams even if a write fails.
            for (int n; (n = i.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return file;
    }
}
