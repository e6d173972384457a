/*
 * Deferred load for the teacher leave screen. If the activity reports it is online it loads the
 * list, otherwise it shows an offline alert.
 */
package com.school.eduschool.app;

class IzinGuruLoadRunnable implements Runnable {
    final ActivityIzinGuru activity;
    
    IzinGuruLoadRunnable(ActivityIzinGuru activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        if (activity.isOnline()) {
            activity.loadIzinGuru();
        } else {
            activity.showAlert("Maaf, Anda Saat Ini Sedang Offline. Silahkan Cek Kembali Internet Anda !.");
        }
    }
}
