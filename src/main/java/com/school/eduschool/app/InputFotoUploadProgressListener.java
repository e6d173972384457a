package com.school.eduschool.app;

class InputFotoUploadProgressListener implements c.c.b.Z {
    final ActivityInputFoto inputFotoActivity;

    InputFotoUploadProgressListener(ActivityInputFoto activity) {
        this.inputFotoActivity = activity;
    }

    /**
     * Only logs progress. The int cast wraps uploaded counts above 2,147,483,647 to negative
     * numbers.
     */
    public void a(long uploaded, long total) {
        System.out.println("uploaded " + ((int) uploaded) + " Total: " + total);
    }
}
