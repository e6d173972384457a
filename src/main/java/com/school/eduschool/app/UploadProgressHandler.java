/*
 * Upload progress callback that prints the bytes sent so far and the total to standard output on
 * each report.
 */
package com.school.eduschool.app;

import com.koushikdutta.ion.ProgressCallback;

class UploadProgressHandler implements ProgressCallback {
    UploadProgressHandler(ActivityJadwal activity) {
    }

    public void onProgress(long uploaded, long total) {
        System.out.println("uploaded " + uploaded + " Total: " + total);
    }
}
