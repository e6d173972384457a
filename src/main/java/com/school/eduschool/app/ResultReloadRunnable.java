/*
 * Reloads results for ResultActivity when it is online, using the session's userID, email and
 * jenisPTK (empty strings when absent), the current page and the intent's keyword extra. When
 * offline it shows a warning dialog.
 */
package com.school.eduschool.app;

class ResultReloadRunnable implements Runnable {
    final ResultActivity resultActivity;

    ResultReloadRunnable(ResultActivity searchResultActivity) {
        this.resultActivity = searchResultActivity;
    }

    public void run() {
        if (this.resultActivity.isOnline()) {
            this.resultActivity.loadResults(this.resultActivity.sessionPrefs.getString("userID", ""), this.resultActivity.sessionPrefs.getString("email", ""),this.resultActivity.sessionPrefs.getString("jenisPTK", ""),this.resultActivity.page, this.resultActivity.getIntent().getStringExtra("keyword"));
        } else {
            this.resultActivity.showWarningDialog("Maaf, Anda Saat Ini Sedang Offline. Silahkan Cek Kembali Internet Anda !.");
        }
    }
}
