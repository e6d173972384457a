/*
 * Passes every tab change to ActivityPesawat.onTabSwitched and ignores the tab ID string it
 * receives.
 */
package com.school.eduschool.app;

import android.widget.TabHost;

class PesawatTabChangeListener implements TabHost.OnTabChangeListener {
    final ActivityPesawat pesawatActivity;

    PesawatTabChangeListener(ActivityPesawat pesawat) {
        pesawatActivity = pesawat;
    }

    @Override
    public void onTabChanged(String str) {
        pesawatActivity.onTabSwitched();
    }
}
