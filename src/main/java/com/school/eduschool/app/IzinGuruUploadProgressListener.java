package com.school.eduschool.app;

class IzinGuruUploadProgressListener implements c.c.b.Z {
    final ActivityAddIzinGuru izinGuruActivity;

    IzinGuruUploadProgressListener(ActivityAddIzinGuru izinGuru) {
        this.izinGuruActivity = izinGuru;
    }

    /**
     * Only logs progress. The int cast wraps uploaded counts above 2,147,483,647 to negative
     * numbers.
     */
    public void a(long uploaded, long total) {
        System.out.println("uploaded " + ((int) uploaded) + " Total: " + total);
    }
}
