/*
 * Requests the next page of permission records: it advances the fragment's page counter, then
 * loads that page for the stored user id.
 */
package app.fragment;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final PermissionLoadCallback parent;

    LoadMoreClickListener(PermissionLoadCallback p) {
        parent = p;
    }

    @Override
    public void onClick(View view) {
        parent.fragment.page++;
        parent.fragment.loadIzin(parent.fragment.prefs.getString("userID", ""), parent.fragment.page);
    }
}
