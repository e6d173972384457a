/*
 * Runs fetchRecap on AbsenGuruFragment when isOnline reports a connection, and otherwise shows the
 * offline notice without attempting any request.
 */
package app.fragment;

class RefreshAttendanceRunnable implements Runnable
{
    final AbsenGuruFragment fragment;

    RefreshAttendanceRunnable(AbsenGuruFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void run() {
        if(this.fragment.isOnline()) {
            this.fragment.fetchRecap();
        } else {
            this.fragment.showDialog("Maaf, Anda Saat Ini Sedang Offline. Silahkan Cek Kembali Internet Anda !.");
        }
    }
}
