/*
 * Starts the permission list load for the stored user id and current page when isOnline reports a
 * network, and otherwise shows the offline notice.
 */
package app.fragment;

class PermissionOnlineRunnable implements Runnable {
    final IzinFragment fragment;

    PermissionOnlineRunnable(IzinFragment izinFragment) {
        this.fragment = izinFragment;
    }

    @Override
    public void run() {
        if (this.fragment.isOnline()) {
            fragment.loadIzin(this.fragment.prefs.getString("userID", ""), this.fragment.page);
        } else {
            fragment.showNotice("Maaf, Anda Saat Ini Sedang Offline. Silahkan Cek Kembali Internet Anda !.");
        }
    }
}
