/*
 * Each run calls loadClassList on the StudentAttendanceFragment given to the constructor and does
 * no network check of its own.
 */
package app.fragment;

class ConnectivityCheckRunnable
implements Runnable {

    ConnectivityCheckRunnable(StudentAttendanceFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.loadClassList();
    }

    final StudentAttendanceFragment fragment;
}
