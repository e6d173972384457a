// Paho MQTT v3 client under a shortened name (the type of app.mqtt.MqttManager.client): an
// org.eclipse.paho.client.mqttv3.MqttAsyncClient kept in memory that, like the Android Paho
// client, hands every callback to the main looper (setCallback with an MqttCallbackExtended).
// It stays a stand-in: the Android Paho client needs its bound service and the old support library.
package f.a.a.a.a;

import android.os.Handler;
import android.os.Looper;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class k extends MqttAsyncClient {
    private final Handler main = new Handler(Looper.getMainLooper());

    public k(String serverURI, String clientId) throws MqttException {
        super(serverURI, clientId, new MemoryPersistence());
    }

    public void setCallback(final MqttCallbackExtended callback) {
        super.setCallback(new MqttCallbackExtended() {
            public void connectComplete(boolean reconnect, String serverURI) {
                main.post(() -> callback.connectComplete(reconnect, serverURI));
            }

            public void connectionLost(Throwable cause) {
                main.post(() -> callback.connectionLost(cause));
            }

            // Posting returns at once, so Paho acknowledges the message before the app's callback
            // runs, and that callback's exceptions are rethrown on the main thread instead of
            // making Paho shut the client down.
            public void messageArrived(String topic, MqttMessage message) {
                main.post(() -> {
                    try {
                        callback.messageArrived(topic, message);
                    } catch (RuntimeException e) {
                        throw e;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                });
            }

            public void deliveryComplete(IMqttDeliveryToken token) {
                main.post(() -> callback.deliveryComplete(token));
            }
        });
    }
}
