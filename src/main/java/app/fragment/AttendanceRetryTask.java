/*
 * Runnable that checks connectivity first. With a network it reloads the monthly attendance
 * summary; without one it shows an offline error dialog and sends no request.
 */
package app.fragment;

class AttendanceRetryTask implements Runnable {
    final MonthlyTeacherAttendanceFragment fragment;

    AttendanceRetryTask(MonthlyTeacherAttendanceFragment activity) {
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
