/*
 * Starts the curriculum load. With a network, it passes the session email and the matpelID intent
 * extra to ActivityDetailKurikulum.access$300; without one, it passes a no-connection message to
 * access$200.
 */
package com.school.eduschool.app;

class KurikulumLoader implements Runnable {
    final ActivityDetailKurikulum kurikulumActivity;

    KurikulumLoader(ActivityDetailKurikulum activity) {
        kurikulumActivity = activity;
    }

    @Override
    public void run() {
        if (kurikulumActivity.hasNetwork()) {
            ActivityDetailKurikulum activity = kurikulumActivity;
            ActivityDetailKurikulum.access$300(activity, activity.session.getString("email", ""),
                    kurikulumActivity.getIntent().getStringExtra("matpelID"));
            // The early return keeps the no-connection message from being passed after the load
            // has started.
            return;
        }
        ActivityDetailKurikulum.access$200(kurikulumActivity,
                "Maaf tidak ada koneksi internet. Silahkan hidupkan koneksi internet anda.");
    }
}
