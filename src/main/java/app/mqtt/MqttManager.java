/*
 * Wraps one client. The constructor creates it from the broker address and clientId, then queues a
 * connect on the main thread. subscribe and publish both use that same client at QoS 0. Failures
 * in connect, subscribe and publish are logged and swallowed rather than thrown, so callers get no
 * signal when an operation did not happen.
 */
package app.mqtt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * The school's MQTT link. It connects by itself to the broker named by the setting "school.mqtt"
 * (default: mosquitto on this machine); callbacks set on client arrive on the main looper.
 */
public class MqttManager {
    public f.a.a.a.a.k client;

    public MqttManager(Context context, String clientId) {
        try {
            client = new f.a.a.a.a.k(System.getProperty("school.mqtt", "tcp://127.0.0.1:1883"), clientId);
        } catch (MqttException e) {
            // A failure while creating client is rethrown as an unchecked exception, so a manager
            // instance never exists without a client.
            throw new IllegalStateException(e);
        }
        // Connects once the caller has set its callback: Paho takes the callback when connecting.
        new Handler(Looper.getMainLooper()).post(this::connect);
    }

    void connect() {
        MqttConnectOptions options = new MqttConnectOptions();
        options.setAutomaticReconnect(true);
        // Under MQTT, a clean session means the broker keeps no subscriptions from earlier
        // connections. Topics must therefore be subscribed again after each fresh session.
        options.setCleanSession(true);
        try {
            client.connect(options);
        } catch (MqttException e) {
            Log.w("Mqtt", "connect", e);
        }
    }

    public void subscribe(String topic) {
        try {
            client.subscribe(topic, 0);
        } catch (MqttException e) {
            Log.w("Mqtt", "subscribe " + topic, e);
        }
    }

    public void publish(String topic, String payload) {
        try {
            // The message is sent at QoS 0 and not retained, so it is delivered at most once and
            // not kept for later subscribers. getBytes uses the platform default charset.
            client.publish(topic, payload.getBytes(), 0, false);
        } catch (MqttException e) {
            Log.w("Mqtt", "publish " + topic, e);
        }
    }
}
