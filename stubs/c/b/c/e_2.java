// Class under Gson's shortened name: hands on to com.google.gson.JsonObject.
package c.b.c;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class e_2 extends b_2 {
    public e_2(JsonObject o) {
        super(o);
    }

    public b_2 a(String key) {
        return of(((JsonObject) j).get(key));
    }

    public a_2 b(String key) {
        JsonArray a = ((JsonObject) j).getAsJsonArray(key);
        return a == null ? null : new a_2(a);
    }

    public e_2 c(String key) {
        JsonObject o = ((JsonObject) j).getAsJsonObject(key);
        return o == null ? null : new e_2(o);
    }
}
