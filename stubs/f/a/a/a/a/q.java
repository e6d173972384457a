// Class under Paho MQTT v3's shortened name: hands on to org.eclipse.paho.client.mqttv3.MqttMessage.
package f.a.a.a.a;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class q {
    private final MqttMessage m;

    q(MqttMessage m) {
        this.m = m;
    }

    @Override
    public String toString() {
        return m.toString();
    }
}
