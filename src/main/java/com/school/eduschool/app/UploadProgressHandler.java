package com.school.eduschool.app;

class UploadProgressHandler implements c.c.b.Z {
    final ActivityJadwal jadwalActivity;

    UploadProgressHandler(ActivityJadwal activity) {
        this.jadwalActivity = activity;
    }

    public void a(long uploaded, long total) {
        System.out.println("uploaded " + uploaded + " Total: " + total);
    }
}
