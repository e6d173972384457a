// Class under Gson's shortened name: hands on to com.google.gson.JsonElement.
package c.b.c;

import com.google.gson.JsonElement;

public class b_2 {
    final JsonElement j;

    b_2(JsonElement j) {
        this.j = j;
    }

    static b_2 of(JsonElement j) {
        return j == null ? null : new b_2(j);
    }

    public int a() {
        return j.getAsInt();
    }

    public a_2 b() {
        return new a_2(j.getAsJsonArray());
    }

    public e_2 c() {
        return new e_2(j.getAsJsonObject());
    }

    public String e() {
        return j.getAsString();
    }

    @Override
    public String toString() {
        return j.toString();
    }
}
