/*
 * A load-more button handler that reaches the fragment through the callback and increments the
 * fragment's page counter. The fragment and its callback therefore share that one field.
 */
package app.fragment;

import android.view.View;

class AnnouncementLoadMoreClickListener implements View.OnClickListener {
    final AnnouncementLoadCallback callback;

    AnnouncementLoadMoreClickListener(AnnouncementLoadCallback callback) {
        this.callback = callback;
    }

    /**
     * page is incremented before loading, so each click requests the next page for the stored
     * user.
     */
    @Override
    public void onClick(View view) {
        callback.fragment.page++;
        // userID falls back to an empty string when the session has none, and the request is still
        // sent.
        callback.fragment.loadAnnouncements(callback.fragment.prefs.getString("userID", ""), callback.fragment.page);
    }
}
