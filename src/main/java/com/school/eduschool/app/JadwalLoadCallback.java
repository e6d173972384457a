package com.school.eduschool.app;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import c.b.c.a_2;
import c.b.c.e_2;
import c.c.a.b.g;

import app.adapter.ScheduleAdapter;
import app.model.Message;

/**
 * Builds the schedule list. Each day adds one header row marked read, then one row per lesson
 * marked unread. A day with no lessons gets a single unread placeholder instead.
 */
class JadwalLoadCallback implements g<e_2> {
    final ActivityJadwal activity;

    JadwalLoadCallback(ActivityJadwal activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception e, e_2 result) {
        try {
            // The exception argument is never checked. A null result throws here and ends in the
            // catch's toast.
            Log.i("mantap", result.toString());
            activity.listView.setVisibility(View.VISIBLE);

            // Clearing first makes each load replace the list instead of appending to it.
            activity.jadwalList.clear();

            a_2 data = result.c("responseData").b("results");

            for (int i = 0; i < data.size(); i++){
                String day = data.get(i).c().a("nmfield").e();
                a_2 dataResponse = data.get(i).c().b("gjadwal");

                activity.selectedJadwal = new Message();
                // The read flag marks the day header row; lesson and placeholder rows set it to
                // false.
                activity.selectedJadwal.setRead(true);
                activity.selectedJadwal.setDate(day);

                activity.jadwalList.add(activity.selectedJadwal);

                if (dataResponse.size() > 0){

                    for (int j = 0; j < dataResponse.size(); j++){
                        String idJadwal = dataResponse.get(j).c().a("idjadwal").e();
                        String kegiatan = dataResponse.get(j).c().a("ruangjadwal").e();
                        String pymapel = dataResponse.get(j).c().a("valjadwal").e();
                        dataResponse.get(j).c().a("gurumatpel").e();
                        String kelas = dataResponse.get(j).c().a("kelasmatpel").e();
                        String jamMulai = dataResponse.get(j).c().a("datamulai").e();
                        String jamSelesai = dataResponse.get(j).c().a("dataselesai").e();
                        String status = dataResponse.get(j).c().a("status").e();

                        activity.selectedJadwal = new Message();
                        activity.selectedJadwal.setTime(idJadwal);
                        // Priority holds the day's lesson count, e.g. 3 on every row of a day with
                        // three lessons. Placeholder rows use 0.
                        activity.selectedJadwal.setPriority(dataResponse.size());
                        activity.selectedJadwal.setSender(pymapel);
                        activity.selectedJadwal.setReceiver(kelas);
                        activity.selectedJadwal.setBody(kegiatan);
                        activity.selectedJadwal.setRead(false);
                        activity.selectedJadwal.setDate(day);
                        // For example, datamulai "1" and dataselesai "3" give "Jam ke 1 sampai Jam
                        // ke 3".
                        activity.selectedJadwal.setSubject("Jam ke " + jamMulai + " sampai Jam ke " + jamSelesai);
                        activity.selectedJadwal.setStatus(status);

                        activity.jadwalList.add(activity.selectedJadwal);
                    }
                }else {
                    // The placeholder has only priority and read set; date, time and sender stay
                    // unset.
                    activity.selectedJadwal = new Message();
                    activity.selectedJadwal.setPriority(0);
                    activity.selectedJadwal.setRead(false);

                    activity.jadwalList.add(activity.selectedJadwal);
                }

            }

            // A new adapter is built over the same list on every load.
            activity.adapter = new ScheduleAdapter(activity, activity.jadwalList);
            activity.listView.setAdapter(activity.adapter);
            activity.adapter.notifyDataSetChanged();

        } catch (Exception e2) {
            Toast.makeText(activity, "Mohon maaf ada kesalahan pada sistem", Toast.LENGTH_SHORT).show();
            Log.e("Exception Data Jadwal", "Exception : ", e2);
        }
    }
}
