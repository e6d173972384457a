/*
 * Clears the school search field on click. Then, when online, it passes the field text with spaces
 * replaced by "%20", together with the raw field text, to ActivityPilihSekolah.access$400. When
 * offline, it passes an offline message to access$300 instead.
 */
package com.school.eduschool.app;

import android.view.View;

class SchoolSearchClickListener implements View.OnClickListener {
    final ActivityPilihSekolah sekolahActivity;

    SchoolSearchClickListener(ActivityPilihSekolah sekolah) {
        sekolahActivity = sekolah;
    }

    @Override
    public void onClick(View view) {
        sekolahActivity.searchInput.setText("");
        if (sekolahActivity.isOnline()) {
            // Only spaces are encoded; for example, "sma negeri" becomes "sma%20negeri".
            String keyword = sekolahActivity.searchInput.getText().toString().replace(" ", "%20");
            ActivityPilihSekolah activity = sekolahActivity;
            ActivityPilihSekolah.access$400(activity, keyword, activity.searchInput.getText().toString());
            // The return keeps the offline message from also being passed.
            return;
        }
        ActivityPilihSekolah.access$300(sekolahActivity,
                "Maaf, Anda Saat Ini Sedang Offline. Silahkan Cek Kembali Internet Anda !.");
    }
}
