/*
 * Fills the student attendance fragment's class spinner from the server's class list. Both lists
 * are cleared first, then each result adds its kelasid to titles and a "Kelas " label to ids,
 * keeping the two lists index-aligned. The spinner shows ids, while selections look up titles at
 * the same position. The first class becomes selectedClass before the selection listener is
 * attached. A parse failure is only logged. An empty list makes titles.get(0) throw after the
 * adapter is set, so no listener is attached.
 */
package app.fragment;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.school.eduschool.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class KelasCallback implements FutureCallback<JsonObject> {
    final StudentAttendanceFragment fragment;

    KelasCallback(StudentAttendanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        try
        {
            this.fragment.ids.clear();
            this.fragment.titles.clear();

            JsonObject object = result.getAsJsonObject("responseData");
            JsonArray jsonArray = object.getAsJsonArray("results");

            for(int i = 0; i < jsonArray.size(); ++i) {
                JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                String kelasId = jsonObject.get("kelasid").getAsString();
                String kelas = jsonObject.get("namakelas").getAsString();
                this.fragment.titles.add(kelasId);
                this.fragment.ids.add("Kelas " + kelas);
            }

            this.fragment.classAdapter = new ArrayAdapter(this.fragment.d(), R.layout.spinner_item_black, this.fragment.ids);
            this.fragment.classAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.fragment.kelas.setAdapter(this.fragment.classAdapter);
            this.fragment.classAdapter.notifyDataSetChanged();
            this.fragment.selectedClass = this.fragment.titles.get(0);
            // Attached last so selectedClass is already set. KelasSpinnerListener ignores calls
            // while the fragment's currentPage is not above zero.
            this.fragment.kelas.setOnItemSelectedListener(new KelasSpinnerListener(this));
        } catch (Exception ex) {
            Log.e("Exception Get Kelas", "Exception : ", ex);
        }

    }
}
