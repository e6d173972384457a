/*
 * Lists a school's sensors in a grid and switches them by publishing over MQTT. c(Bundle) reads
 * the school and user ids from the "Session" preferences, and a(...) builds the base URL from the
 * school id, so that id must be set first. a(...) then posts an OnlineCheckRunnable. The runnable
 * either calls loadSensors or shows the offline dialog. SensorLoadCallback fills sensors and
 * topics, calls startMqtt and attaches the grid adapter, so mqtt exists only after a non-empty
 * load. toggleSensor relies on sensors and topics sharing indexes.
 */
package app.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.school.eduschool.R;

import app.adapter.UpperTextImageAdapter;
import app.config.ApiEndpoints;
import app.model.Item;
import app.mqtt.MqttManager;

import java.util.ArrayList;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.builder.RequestBuilder;

public class IotFragment extends b.i.a.h {

    private SharedPreferences prefs;
    MqttManager mqtt;
    /**
     * Indexed in step with sensors; each entry is the topic for the sensor at the same position.
     */
    String[] topics;
    ArrayList<Item> sensors = new ArrayList<>();
    UpperTextImageAdapter adapter;
    GridView gridView;
    ProgressDialog progressDialog;
    String schoolId;
    private String userId, baseUrl;

    void publishMessage(String obj) {
        mqtt.subscribe(obj);
    }

    void toggleSensor(int index) {
        String check_sensor = sensors.get(index).getStatus();
        String result;

        // Status "0" publishes "1"; any other status, including "1" or an empty string, publishes
        // "0".
        if (check_sensor.equals("0")) result = "1";
        else result = "0";

        mqtt.publish(topics[index], result);
    }

    void showDialog(String reason) {
        DialogInterface.OnClickListener dialogClickListener = new DismissDialogListener(this);

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(d());
        builder.setTitle("Pemberitahuan ! ");

        builder.setCancelable(false);
        builder.setIcon(R.drawable.ic_warning_black_24dp);
        builder.setMessage(reason);
        builder.setNeutralButton("Tutup", dialogClickListener);
        builder.show();
    }

    final boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) d().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // True whenever some active network is reported, even one that is still connecting.
        return networkInfo != null;
    }

    final void loadSensors() {
        progressDialog.show();
        LoadBuilder loadBuilder = Ion.with(this);
        // With schoolId "12" the request goes to API_URL + "12/schass".
        loadBuilder.load(""+baseUrl+"schass");
        RequestBuilder requestBuilder = (Builders.Any.B) loadBuilder;
        // Ion timeouts are in milliseconds, so the request gives up after six seconds.
        requestBuilder.setTimeout(6000);
        ((Builders.Any.B) requestBuilder).asJsonObject().setCallback(new SensorLoadCallback(this));
    }

    final void startMqtt() {
        Log.w("Mqtt", "startMqtt");
        // With schoolId "12" and userId "7" the client id is "SekolahanTeacher-12-7".
        mqtt = new MqttManager(k(), "SekolahanTeacher-" + schoolId + "-" + userId);
        mqtt.client.setCallback(new MqttCallbackHandler(this));
    }

    @Override
    public void N() {
        super.N();

        Log.w("Mqtt", "onDetach");
        // mqtt stays null when no sensors were loaded, so the disconnect can throw; the catch
        // keeps that from propagating.
        try {
            mqtt.client.disconnect();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState)
    {
        Log.w("Mqtt", "onCreateView");

        View rootView = inflater.inflate(R.layout.fragment_iot, container, false);
        baseUrl = ApiEndpoints.API_URL+""+schoolId+"/";

        // Emptied on each view creation because SensorLoadCallback only appends, and a new load
        // would otherwise duplicate entries.
        sensors.clear();
        gridView = (GridView) rootView.findViewById(R.id.gridSensor);
        gridView.setOnItemClickListener(new SwitchClickListener(this));

        progressDialog = new ProgressDialog(d());
        progressDialog.setMessage("Loading Data...");
        progressDialog.setCancelable(true);

        //-- Load List
        d().runOnUiThread(new OnlineCheckRunnable(this));

        return  rootView;
    }

    @Override
    public void c(Bundle savedInstanceState)
    {
        super.c(savedInstanceState);
        Log.w("Mqtt", "onCreate");

        prefs = d().getSharedPreferences("Session", Context.MODE_PRIVATE);
        schoolId = prefs.getString("sekolahID", "");
        userId = prefs.getString("userID", "");
    }
}
