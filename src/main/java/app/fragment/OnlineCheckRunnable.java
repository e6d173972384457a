/*
 * Decides at start-up whether the sensor fragment loads its sensors or shows the offline notice,
 * based on isOnline.
 */
package app.fragment;

class OnlineCheckRunnable implements Runnable {
    final IotFragment fragment;

    OnlineCheckRunnable(IotFragment f) {
        this.fragment = f;
    }

    @Override
    public void run() {
        if (fragment.isOnline()) {
            fragment.loadSensors();
        } else {
            fragment.showDialog("Maaf, Anda Saat Ini Sedang Offline. Silahkan Cek Kembali Internet Anda !.");
        }
    }
}
