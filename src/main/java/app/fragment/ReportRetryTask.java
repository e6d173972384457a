/*
 * Runnable that checks connectivity first. With a network it reloads the monthly attendance
 * summary; otherwise it shows the offline error dialog.
 */
package app.fragment;

class ReportRetryTask implements Runnable {
    final MonthlyTeacherAttendanceFragment fragment;

    ReportRetryTask(MonthlyTeacherAttendanceFragment activity) {
        this.fragment = activity;
    }

    public void run() {
        if(this.fragment.hasNetworkConnection()) {
            this.fragment.loadAttendanceSummary();
        } else {
            this.fragment.showErrorDialog("Maaf, Anda Saat Ini Sedang Offline. Silahkan Cek Kembali Internet Anda !.");
        }

    }
}
