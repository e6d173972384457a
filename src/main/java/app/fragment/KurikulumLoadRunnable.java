/*
 * When run, it checks isOnline. With a network it calls loadKurikulum with the session "email"
 * value, using an empty string if none is stored; without one it only shows the offline notice.
 */
package app.fragment;

class KurikulumLoadRunnable
implements Runnable {

    KurikulumLoadRunnable(KurikulumFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        if(this.fragment.isOnline()) {
            KurikulumFragment kurikulum = this.fragment;
            kurikulum.loadKurikulum(kurikulum.prefs.getString("email", ""));
        } else {
            this.fragment.showNotice("Maaf tidak ada koneksi internet. Silahkan hidupkan koneksi internet anda.");
        }
    }

    final KurikulumFragment fragment;
}
