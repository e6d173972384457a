/*
 * Deferred load for the student leave screen. When online it loads the current page for the
 * session's userID, otherwise it shows an offline alert.
 */
package com.school.eduschool.app;

class IzinLoadRunnable implements Runnable {
    final ActivityIzin activity;
    
    IzinLoadRunnable(ActivityIzin activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        if (activity.isOnline()) {
            activity.loadIzin(activity.sessionPrefs.getString("userID", ""), activity.page);
        } else {
            activity.showAlert("Maaf, Anda Saat Ini Sedang Offline. Silahkan Cek Kembali Internet Anda !.");
        }
    }
}
