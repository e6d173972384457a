/*
 * Loads the next page of results by incrementing the activity's page, then calling loadResults
 * with the session's userID, email and jenisPTK and the query held by the ResultReportCallback.
 */
package com.school.eduschool.app;

import android.view.View;

class ResultNextPageClickListener implements android.view.View.OnClickListener {
    final ResultReportCallback pageState;

    ResultNextPageClickListener(ResultReportCallback state) {
        this.pageState = state;
    }

    public void onClick(View view) {
        // page is incremented before the call, so from page 1 the request asks for page 2.
        pageState.activity.page++;
        pageState.activity.loadResults(pageState.activity.sessionPrefs.getString("userID", ""),
                pageState.activity.sessionPrefs.getString("email", ""),
                pageState.activity.sessionPrefs.getString("jenisPTK", ""),
                pageState.activity.page,
                pageState.query);
    }
}
