// Class under Paho MQTT v3's shortened name: hands on to
// org.eclipse.paho.client.mqttv3.IMqttDeliveryToken; a() is its message id.
package f.a.a.a.a;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;

public class e_2 {
    private final IMqttDeliveryToken t;

    e_2(IMqttDeliveryToken t) {
        this.t = t;
    }

    public int a() {
        return t.getMessageId();
    }
}
