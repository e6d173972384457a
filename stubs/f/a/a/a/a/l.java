// Interface under Paho MQTT v3's shortened name: org.eclipse.paho.client.mqttv3.MqttCallbackExtended.
package f.a.a.a.a;

public interface l {
    void a(Throwable cause);

    void a(String topic, q message);

    void a(e_2 token);

    void a(boolean reconnect, String serverURI);
}
