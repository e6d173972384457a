/*
 * Turns a JSON schedule response into a flat list for the activity's list view. For each day in
 * responseData.results it adds one header Message marked read with the day name, then one unread
 * Message per entry in that day's gjadwal array, or one empty unread placeholder when the array is
 * empty. The list is cleared first, so each load replaces the old rows, and a new ScheduleAdapter
 * is bound at the end. Any failure shows a toast and logs the exception.
 */
package com.school.eduschool.app;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.adapter.ScheduleAdapter;
import app.model.Message;
import com.koushikdutta.async.future.FutureCallback;

class JadwalLoadCallback implements FutureCallback<JsonObject> {
    final ActivityJadwal activity;

    JadwalLoadCallback(ActivityJadwal activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        // The exception argument is never checked; on a null result, result.toString() throws and
        // the catch below handles it.
        try {
            Log.i("mantap", result.toString());
            activity.listView.setVisibility(View.VISIBLE);

            activity.jadwalList.clear();

            JsonArray data = result.getAsJsonObject("responseData").getAsJsonArray("results");

            // Example: two days, the first with 3 entries and the second with none, give 1 + 3 + 1
            // + 1 = 6 rows.
            for (int i = 0; i < data.size(); i++){
                String day = data.get(i).getAsJsonObject().get("nmfield").getAsString();
                JsonArray dataResponse = data.get(i).getAsJsonObject().getAsJsonArray("gjadwal");

                // The read flag marks this row as a day header; entry and placeholder rows are set
                // unread.
                activity.selectedJadwal = new Message();
                activity.selectedJadwal.setRead(true);
                activity.selectedJadwal.setDate(day);

                activity.jadwalList.add(activity.selectedJadwal);

                if (dataResponse.size() > 0){

                    for (int j = 0; j < dataResponse.size(); j++){
                        String idJadwal = dataResponse.get(j).getAsJsonObject().get("idjadwal").getAsString();
                        String kegiatan = dataResponse.get(j).getAsJsonObject().get("ruangjadwal").getAsString();
                        String pymapel = dataResponse.get(j).getAsJsonObject().get("valjadwal").getAsString();
                        // gurumatpel is read and thrown away, yet a missing or null value still
                        // throws and aborts the whole load.
                        dataResponse.get(j).getAsJsonObject().get("gurumatpel").getAsString();
                        String kelas = dataResponse.get(j).getAsJsonObject().get("kelasmatpel").getAsString();
                        String jamMulai = dataResponse.get(j).getAsJsonObject().get("datamulai").getAsString();
                        String jamSelesai = dataResponse.get(j).getAsJsonObject().get("dataselesai").getAsString();
                        String status = dataResponse.get(j).getAsJsonObject().get("status").getAsString();

                        activity.selectedJadwal = new Message();
                        activity.selectedJadwal.setTime(idJadwal);
                        // Priority holds the number of entries for that day, so all three entries
                        // of a three-entry day get 3; the placeholder gets 0.
                        activity.selectedJadwal.setPriority(dataResponse.size());
                        activity.selectedJadwal.setSender(pymapel);
                        activity.selectedJadwal.setReceiver(kelas);
                        activity.selectedJadwal.setBody(kegiatan);
                        activity.selectedJadwal.setRead(false);
                        activity.selectedJadwal.setDate(day);
                        // Example: datamulai 1 and dataselesai 3 give "Jam ke 1 sampai Jam ke 3".
                        activity.selectedJadwal.setSubject("Jam ke " + jamMulai + " sampai Jam ke " + jamSelesai);
                        activity.selectedJadwal.setStatus(status);

                        activity.jadwalList.add(activity.selectedJadwal);
                    }
                }else {
                    activity.selectedJadwal = new Message();
                    activity.selectedJadwal.setPriority(0);
                    activity.selectedJadwal.setRead(false);

                    activity.jadwalList.add(activity.selectedJadwal);
                }

            }

            activity.adapter = new ScheduleAdapter(activity, activity.jadwalList);
            activity.listView.setAdapter(activity.adapter);
            activity.adapter.notifyDataSetChanged();

        } catch (Exception e2) {
            Toast.makeText(activity, "Mohon maaf ada kesalahan pada sistem", Toast.LENGTH_SHORT).show();
            Log.e("Exception Data Jadwal", "Exception : ", e2);
        }
    }
}
