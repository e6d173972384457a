/*
 * Reloads announcements for the page stored on PengumumanFragment, passing the userID from its
 * prefs or an empty string, or shows the offline notice when isOnline is false.
 */
package app.fragment;

class ReloadAnnouncementsRunnable implements Runnable
{
    final PengumumanFragment fragment;

    ReloadAnnouncementsRunnable(PengumumanFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void run() {
        if(fragment.isOnline()) {
            fragment.loadAnnouncements(fragment.prefs.getString("userID", ""), fragment.page);
        } else {
            fragment.showDialog("Maaf, Anda Saat Ini Sedang Offline. Silahkan Cek Kembali Internet Anda !.");
        }

    }
}
