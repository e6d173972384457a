/*
 * Reaches ReportFragment through the response handler that created it, so it shares that
 * fragment's page counter and preferences.
 */
package app.fragment;

import android.view.View;

/**
 * Advances page by one, for example 1 to 2, and loads that page. The response handler appends
 * rows, so earlier pages stay listed.
 */
class LaporanLoadMoreClickListener
implements View.OnClickListener {

    LaporanLoadMoreClickListener(LaporanResponseHandler parent) {
        this.parent = parent;
    }

    public void onClick(View view) {
        this.parent.fragment.page = 1 + this.parent.fragment.page;
        ReportFragment report = this.parent.fragment;
        // The user id, email and jenisPTK are read from the stored preferences, with empty strings
        // as defaults, and are sent together with the new page number.
        report.loadReport(this.parent.fragment.preferences.getString("userID", ""), this.parent.fragment.preferences.getString("email", ""), this.parent.fragment.preferences.getString("jenisPTK", ""), this.parent.fragment.page);
    }

    final LaporanResponseHandler parent;
}
