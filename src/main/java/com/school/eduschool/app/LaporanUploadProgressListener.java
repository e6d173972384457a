package com.school.eduschool.app;

class LaporanUploadProgressListener implements c.c.b.Z {
    final ActivityAddLaporan laporanActivity;

    LaporanUploadProgressListener(ActivityAddLaporan laporan) {
        this.laporanActivity = laporan;
    }

    /**
     * Only logs progress. The int cast wraps uploaded counts above 2,147,483,647 to negative
     * numbers.
     */
    public void a(long uploaded, long total) {
        System.out.println("uploaded " + ((int) uploaded) + " Total: " + total);
    }
}
