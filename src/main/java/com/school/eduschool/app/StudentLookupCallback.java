package com.school.eduschool.app;

import android.util.Log;
import android.widget.Toast;

/**
 * Looks up a student for the report form and fills the NISN field.
 */
class StudentLookupCallback implements c.c.a.b.g<c.b.c.e_2> {
    final ActivityAddLaporan laporanActivity;

    StudentLookupCallback(ActivityAddLaporan activity) {
        laporanActivity = activity;
    }

    public void a(Exception e, c.b.c.e_2 result) {
        try {

            c.b.c.b_2 responseData = result.c("responseData")
                    .c("results");
            String status = responseData.c().a("statuspesan").e();

            // With status "1", each student overwrites the previous one, so the last entry wins.
            // Otherwise datasiswa holds the message text.
            if (status.equalsIgnoreCase("1")) {
                c.b.c.a_2 datasiswa = responseData.c()
                        .b("datasiswa");
                for(int i=0;i < datasiswa.size() ; i++) {
                    String id = datasiswa.get(i)
                            .c().a("id").e();
                    String nama = datasiswa.get(i)
                            .c().a("nama").e();
                    String nisn = datasiswa.get(i)
                            .c().a("nisn").e();
                    String kelas = datasiswa.get(i)
                            .c().a("kelas").e();

                    laporanActivity.deskripsiTemp = id;
                    laporanActivity.namaSiswa = nama;
                    laporanActivity.nisnSiswa = nisn;


                    Log.e("id", laporanActivity.deskripsiTemp);
                    // Shown as nisn, then " / ", then nama.
                    laporanActivity.nisnInput.setText(nisn+" / "+nama);

                }
            }else{
                String message = responseData.c().a("datasiswa").e();
                Toast.makeText(laporanActivity, message, Toast.LENGTH_SHORT).show();
            }


            // Dismissed in both branches, and also in the catch below.
            laporanActivity.progressDialog.dismiss();
        } catch (Exception ex) {
            laporanActivity.progressDialog.dismiss();
            Toast.makeText(laporanActivity, "Ada kesalahan pada sistem.", Toast.LENGTH_SHORT).show();
            Log.e("Exception Data Siswa", "Exception : ", ex);
        }
    }
}
