/*
 * When run with an active network, it calls ReportFragment.loadReport with the session userID,
 * email and jenisPTK values, each empty if absent, and the fragment's current page. Offline, it
 * only shows a warning.
 */
package app.fragment;

class LaporanLoadRunnable
implements Runnable {

    LaporanLoadRunnable(ReportFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        if(this.fragment.isOnline()) {
            ReportFragment report = this.fragment;
            report.loadReport(report.preferences.getString("userID", ""), this.fragment.preferences.getString("email", ""), this.fragment.preferences.getString("jenisPTK", ""), this.fragment.page);
        } else {
            this.fragment.showWarning("Maaf, Anda Saat Ini Sedang Offline. Silahkan Cek Kembali Internet Anda !.");
        }
    }

    final ReportFragment fragment;
}
