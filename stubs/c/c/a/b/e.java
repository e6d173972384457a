// Class under AndroidAsync's shortened name for the reply future (the code never names it):
// runs the Ion request and hands its result to either callback form. Ion delivers it on the main
// looper. A g callback gets the reply as the future was asked for (Gson object or String); a w_2
// callback always gets the reply as a Gson object.
package c.c.a.b;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.builder.FutureBuilder;

public class e<T> {
    private final FutureBuilder b;
    private final boolean json;

    public e(FutureBuilder b, boolean json) {
        this.b = b;
        this.json = json;
    }

    @SuppressWarnings("unchecked")
    public void a(final g<T> callback) {
        run(json, (ex, r) -> callback.a(ex, (T) r));
    }

    public void a(final c.b.f.b.w_2<JsonObject> callback) {
        run(true, (ex, r) -> callback.onCompleted(ex, (JsonObject) r));
    }

    private void run(boolean asJson, FutureCallback<Object> done) {
        if (asJson) b.asJsonObject().setCallback(done::onCompleted);
        else b.asString().setCallback(done::onCompleted);
    }
}
