/*
 * Handles MQTT client events for an IotFragment, reading and updating that fragment's sensors
 * list, topics array and adapter. When a connection completes, it publishes once on a topic built
 * for each sensor. When a message arrives, it finds the sensor for that topic, stores the payload
 * as its status and swaps its bulb icon. Topics and sensors are paired by index.
 */
package app.fragment;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.school.eduschool.R;

import app.model.Item;

import java.util.Arrays;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;

class MqttCallbackHandler implements MqttCallbackExtended {

    final IotFragment fragment;

    MqttCallbackHandler(final IotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void connectionLost(Throwable cause) {

    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        Log.w("Mqtt", topic);
        Log.w("Mqtt", message.toString());

        // The topic's position in fragment.topics is used as the index into fragment.sensors, so
        // both must list the same sensors in the same order.
        final int i=Arrays.asList(fragment.topics).indexOf(topic);
        Log.w("Mqtt", "grid index: "+String.valueOf(i));

        final Item sensorModel=fragment.sensors.get(i);
        sensorModel.setStatus(message.toString());

        Resources resources;
        int iconId;
        // Only the payload "1" shows the lit bulb; any other payload, such as "0", shows the unlit
        // bulb.
        if(message.toString().equals("1")) {
            resources = fragment.k().getResources();
            iconId = R.mipmap.light_bulb_on_icon;
        } else {
            resources = fragment.k().getResources();
            iconId = R.mipmap.light_bulb_off_icon;
        }
        sensorModel.setPhoto(BitmapFactory.decodeResource(resources, iconId));
        // Refreshes the grid so the changed status and icon appear.
        fragment.adapter.notifyDataSetChanged();

    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        Log.w("Mqtt", "deliveryComplete");
        Log.w("Mqtt", String.valueOf(token.getMessageId()));

    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        Log.w("Mqtt", "Connected");
        String topic2;

        // Runs on every connect, reconnects included, because the reconnect flag is not checked.
        for(int i=0; i< fragment.sensors.size();i++) {
            final Item sensorModel=fragment.sensors.get(i);
            // For schoolId "7" and a sensor named "lampu1", the topic is "sekolahan/7/lampu1".
            topic2 = "sekolahan/"+fragment.schoolId+"/"+sensorModel.getName();
            fragment.publishMessage(topic2);
        }
    }

}
