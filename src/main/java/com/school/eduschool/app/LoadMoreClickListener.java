/*
 * Handles the Load More button. It increments the leave screen's page counter first, then requests
 * that page, whose rows IzinListCallback appends to the list.
 */
package com.school.eduschool.app;

import android.view.View;

class LoadMoreClickListener implements android.view.View.OnClickListener {
    final IzinListCallback parent;
    
    LoadMoreClickListener(IzinListCallback parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(View v) {
        parent.activity.page++;
        parent.activity.loadIzin(parent.activity.sessionPrefs.getString("userID", ""), parent.activity.page);
    }
}
