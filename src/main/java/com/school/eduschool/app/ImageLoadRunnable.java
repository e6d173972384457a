/*
 * Starts ActivityImage's photo load when the network is available, passing the laporanID and
 * timelineID extras from its launching intent; otherwise it shows a fixed offline error dialog.
 */
package com.school.eduschool.app;

class ImageLoadRunnable implements Runnable {
    final ActivityImage imageActivity;

    ImageLoadRunnable(ActivityImage image) {
        this.imageActivity = image;
    }

    public void run() {
        if (this.imageActivity.isNetworkAvailable()) {
            this.imageActivity.loadImages(this.imageActivity.getIntent().getStringExtra("laporanID"), this.imageActivity.getIntent().getStringExtra("timelineID"));
        } else {
            this.imageActivity.showErrorDialog("Maaf, Anda Saat Ini Sedang Offline. Silahkan Cek Kembali Internet Anda !.");
        }
    }
}
