/*
 * Runs the school search from the keyboard. For an event with action 0 and key code 66, it passes
 * the search text to ActivityPilihSekolah.access$400 when online, or an offline message to
 * access$300 when not, and then consumes the event.
 */
package com.school.eduschool.app;

import android.view.KeyEvent;
import android.view.View;

class SchoolSearchKeyListener implements View.OnKeyListener {
    final ActivityPilihSekolah sekolahActivity;

    SchoolSearchKeyListener(ActivityPilihSekolah sekolah) {
        sekolahActivity = sekolah;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent event) {
        // Every other action or key returns false, leaving the event to the view's normal key
        // handling so typing still reaches the field.
        if (event.getAction() != 0 || i != 66) {
            return false;
        }
        if (sekolahActivity.isOnline()) {
            // Only spaces are encoded; for example, "sma negeri" becomes "sma%20negeri", while the
            // raw text is passed as the second argument.
            String keyword = sekolahActivity.searchInput.getText().toString().replace(" ", "%20");
            ActivityPilihSekolah activity = sekolahActivity;
            ActivityPilihSekolah.access$400(activity, keyword, activity.searchInput.getText().toString());
        } else {
            ActivityPilihSekolah.access$300(sekolahActivity,
                    "Maaf, Anda Saat Ini Sedang Offline. Silahkan Cek Kembali Internet Anda !.");
        }
        // Returning true consumes the handled key event, so no other handler processes it.
        return true;
    }
}
