/*
 * Delegates straight to FileUtil.from with the same context and Uri, and any IOException from the
 * copy passes through unchanged.
 */
package com.school.eduschool.app.config;

import android.content.Context;
import android.net.Uri;

import com.school.eduschool.util.FileUtil;

import java.io.File;
import java.io.IOException;

/** The same job as FileUtil.from, under the name JadwalPhotoCallback calls. */
public class FileUtils {
    public static File getFile(Context context, Uri uri) throws IOException {
        return FileUtil.from(context, uri);
    }
}
