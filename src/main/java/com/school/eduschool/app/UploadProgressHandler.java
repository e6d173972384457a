package com.school.eduschool.app;

class UploadProgressHandler implements c.c.b.Z {
    UploadProgressHandler(ActivityJadwal activity) {
    }

    public void a(long uploaded, long total) {
        System.out.println("uploaded " + uploaded + " Total: " + total);
    }
}
