/*
 * Turns the curriculum JSON reply into screen state for ActivityDetailKurikulum. The first element
 * of responseData.results is a status record: if its statuspesan is "0", its pesan is shown and
 * parsing stops. Each later element fills the teacher, subject and class labels and sets up the
 * KIKD and RPP areas, either to open an existing file or to open the file picker. It also appends
 * its datapertemuan entries as Course items to the activity's meetings list, which then backs a
 * new CurriculumAdapter. Any error while parsing, a null reply included, is caught and reported
 * with a not-found message.
 */
package com.school.eduschool.app;

import android.util.Log;
import android.view.View;

import app.adapter.CurriculumAdapter;
import app.model.Course;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class KurikulumDataCallback implements FutureCallback<JsonObject> {
    final ActivityDetailKurikulum kurikulumActivity;
    final String matpelId;

    KurikulumDataCallback(ActivityDetailKurikulum activity, String matpelId) {
        kurikulumActivity = activity;
        this.matpelId = matpelId;
    }

    @Override
    public void onCompleted(Exception exc, JsonObject jsonResponse) {
        try {
            // The list is cleared first so that a repeated load does not add duplicates to the
            // meetings from an earlier load.
            kurikulumActivity.meetings.clear();
            // The progress dialog shown here is dismissed at the end of both the success path and
            // the catch path.
            kurikulumActivity.progressDialog.show();
            // The reply is read without looking at exc. A failed request leaves jsonResponse null,
            // which throws here and ends in the catch.
            JsonArray result = jsonResponse.getAsJsonObject("responseData").getAsJsonArray("results");
            Log.e("response", result.toString());
            for (int index = 0; index < result.size(); index++) {
                // Element 0 is treated as a status record, not as subject data. When its
                // statuspesan is anything other than "0" (compared ignoring case), the loop goes
                // on to the following elements.
                if (index == 0) {
                    String message = result.get(index).getAsJsonObject().get("statuspesan").getAsString();
                    if (message.equalsIgnoreCase("0")) {
                        ActivityDetailKurikulum.access$200(
                                kurikulumActivity,
                                result.get(index).getAsJsonObject().get("pesan").getAsString());
                        // Breaking leaves meetings empty, so the empty-list branch below also runs
                        // and passes "Data tidak ditemukan" after the status message.
                        break;
                    }
                } else {
                    // mapelid and tingkatrombel are read but not kept. A missing field still makes
                    // get return null, and the getAsString call then throws, sending the whole
                    // reply to the catch.
                    result.get(index).getAsJsonObject().get("mapelid").getAsString();
                    String namaMapel = result.get(index).getAsJsonObject().get("namamapel").getAsString();
                    String guruMapel = result.get(index).getAsJsonObject().get("gurumapel").getAsString();
                    result.get(index).getAsJsonObject().get("tingkatrombel").getAsString();
                    String fileKikd = result.get(index).getAsJsonObject().get("filekikd").getAsString();
                    String urlKikd = result.get(index).getAsJsonObject().get("urlfilekikd").getAsString();
                    String fileRpp = result.get(index).getAsJsonObject().get("filerpp").getAsString();
                    String urlRpp = result.get(index).getAsJsonObject().get("urlfilerpp").getAsString();
                    String kelasNama = result.get(index).getAsJsonObject().get("kelasnama").getAsString();

                    // When several subject elements are present, each one overwrites these labels,
                    // so the last one is what stays on screen.
                    kurikulumActivity.teacherNameText.setText("" + guruMapel);
                    kurikulumActivity.subjectNameText.setText("" + namaMapel);
                    kurikulumActivity.classNameText.setText("" + kelasNama);

                    View.OnClickListener kikdListener = null;
                    View.OnClickListener rppListener = null;

                    // An empty filekikd means there is no file to show. The view area is hidden,
                    // and the upload area gets a listener that opens the file picker.
                    if (!fileKikd.isEmpty()) {
                        kurikulumActivity.kikdLayout.setVisibility(View.VISIBLE);
                        kikdListener = new KikdFileClickListener(this, urlKikd);
                        kurikulumActivity.kikdLayout.setOnClickListener(kikdListener);
                    } else {
                        kurikulumActivity.kikdLayout.setVisibility(View.GONE);
                        kikdListener = new ReloadClickListener(this);
                        kurikulumActivity.kikdUploadLayout.setOnClickListener(kikdListener);
                    }

                    // The same choice is made for the RPP file, using rppLayout and
                    // rppUploadLayout.
                    if (!fileRpp.isEmpty()) {
                        kurikulumActivity.rppLayout.setVisibility(View.VISIBLE);
                        rppListener = new RppFileClickListener(this, urlRpp);
                        kurikulumActivity.rppLayout.setOnClickListener(rppListener);
                    } else {
                        kurikulumActivity.rppLayout.setVisibility(View.GONE);
                        rppListener = new RefreshClickListener(this);
                        kurikulumActivity.rppUploadLayout.setOnClickListener(rppListener);
                    }

                    JsonArray meetings = result.get(index).getAsJsonObject().getAsJsonArray("datapertemuan");
                    for (int meetingIndex = 0; meetingIndex < meetings.size(); meetingIndex++) {
                        String pertemuan = meetings.get(meetingIndex).getAsJsonObject().get("pertemuan").getAsString();
                        String detail = meetings.get(meetingIndex).getAsJsonObject().get("detail").getAsString();
                        String ujian = meetings.get(meetingIndex).getAsJsonObject().get("ujian").getAsString();
                        String tanggal = meetings.get(meetingIndex).getAsJsonObject().get("tanggal").getAsString();
                        String terlaksana = meetings.get(meetingIndex).getAsJsonObject().get("terlaksana").getAsString();

                        // Fields map as follows: pertemuan to code, detail to name, ujian to type,
                        // tanggal to description, and terlaksana equal to "1" to active. For
                        // example, terlaksana "0" gives an inactive meeting. currentMeeting ends
                        // up pointing at the last meeting added.
                        kurikulumActivity.currentMeeting = new Course();
                        kurikulumActivity.currentMeeting.setCode(pertemuan);
                        kurikulumActivity.currentMeeting.setName(detail);
                        kurikulumActivity.currentMeeting.setType(ujian);
                        kurikulumActivity.currentMeeting.setDescription(tanggal);
                        kurikulumActivity.currentMeeting.setActive(terlaksana.equalsIgnoreCase("1"));

                        kurikulumActivity.meetings.add(kurikulumActivity.currentMeeting);
                    }
                }
            }

            if (kurikulumActivity.meetings.size() > 0) {
                // A new adapter is built on each successful load, wrapping the same meetings list
                // object that was cleared and refilled above.
                kurikulumActivity.meetingAdapter = new CurriculumAdapter(
                        kurikulumActivity, kurikulumActivity.meetings);
                kurikulumActivity.meetingList.setAdapter(kurikulumActivity.meetingAdapter);
                kurikulumActivity.meetingAdapter.notifyDataSetChanged();
            } else {
                ActivityDetailKurikulum.access$200(
                        kurikulumActivity, "Data tidak ditemukan ");
            }

            kurikulumActivity.progressDialog.dismiss();
            // The item click listener is attached only on this path. If parsing throws, this call
            // does not set it.
            kurikulumActivity.meetingList.setOnItemClickListener(new KurikulumItemClickListener(this));
        } catch (Exception exception) {
            // Any parse failure lands here, such as a missing key, a non-object element or a null
            // reply. Meetings added before the failure stay in the list, but no adapter is built
            // for them in this call.
            Log.e("Exception Get Absen", "Exception : ", exception);
            ActivityDetailKurikulum.access$200(kurikulumActivity, "Maaf, data tidak ditemukan !.");
            kurikulumActivity.progressDialog.dismiss();
        }
    }
}
