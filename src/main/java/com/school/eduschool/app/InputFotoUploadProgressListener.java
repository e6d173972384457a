/*
 * Receives upload progress callbacks and prints the uploaded and total counts to standard output,
 * changing no state.
 */
package com.school.eduschool.app;

import com.koushikdutta.ion.ProgressCallback;

class InputFotoUploadProgressListener implements ProgressCallback {
    final ActivityInputFoto inputFotoActivity;

    InputFotoUploadProgressListener(ActivityInputFoto activity) {
        this.inputFotoActivity = activity;
    }

    public void onProgress(long uploaded, long total) {
        // uploaded is cast to int and total is not, so above 2147483647 the printed uploaded value
        // wraps.
        System.out.println("uploaded " + ((int) uploaded) + " Total: " + total);
    }
}
