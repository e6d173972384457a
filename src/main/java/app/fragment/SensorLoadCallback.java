/*
 * Turns the sensor list response into grid items and MQTT topics for IotFragment. For each entry
 * it adds an Item with the off-state icon and builds a topic from the school id and sensor name,
 * then starts MQTT and attaches a new grid adapter. An empty list leaves the fragment unchanged.
 * Any exception, including a null result from a failed request, shows the not-found dialog.
 */
package app.fragment;

import android.graphics.BitmapFactory;
import android.util.Log;

import com.school.eduschool.R;

import app.adapter.UpperTextImageAdapter;
import app.model.Item;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class SensorLoadCallback implements FutureCallback<JsonObject> {
    final IotFragment fragment;

    SensorLoadCallback(IotFragment f) {
        this.fragment = f;
    }

    @Override
    public void onCompleted(Exception error, JsonObject result) {
        // Hidden before parsing, so the progress dialog closes on success, on an empty list and on
        // failure alike.
        fragment.progressDialog.hide();
        try {
            JsonArray listSensor = result.getAsJsonArray("results");

            if (listSensor.size() != 0) {
                // Sized to the response, so each topic index matches the position of its sensor in
                // sensors after a fresh load.
                fragment.topics = new String[listSensor.size()];

                for (int i = 0; i < listSensor.size(); i++) {
                    String sensor_name = listSensor.get(i).getAsJsonObject().get("sensor_name").getAsString();
                    // sensor_type arrives as a string; a non-numeric value throws
                    // NumberFormatException into the catch.
                    int sensor_type = Integer.parseInt(listSensor.get(i).getAsJsonObject().get("sensor_type").getAsString());

                    fragment.sensors.add(new Item(sensor_name, sensor_type, BitmapFactory.decodeResource(fragment.k().getResources(), R.mipmap.light_bulb_off_icon)));
                    // With schoolId "12" and sensor "lamp1" the topic is "sekolahan/12/lamp1".
                    fragment.topics[i] = "sekolahan/" + fragment.schoolId + "/" + sensor_name;
                    Log.w("Mqtt", sensor_name);
                }

                // Called only after topics are filled, so toggleSensor can publish to them once
                // the client exists.
                fragment.startMqtt();

                fragment.adapter = new UpperTextImageAdapter(fragment.d(), R.layout.list_row_grid, fragment.sensors);
                fragment.gridView.setAdapter(fragment.adapter);
                fragment.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.showDialog("Maaf, data tidak ditemukan !.");
        }
    }
}
