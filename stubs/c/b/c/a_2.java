// Class under Gson's shortened name: hands on to com.google.gson.JsonArray.
package c.b.c;

import com.google.gson.JsonArray;

public class a_2 extends b_2 {
    a_2(JsonArray a) {
        super(a);
    }

    public b_2 get(int i) {
        return of(((JsonArray) j).get(i));
    }

    public int size() {
        return ((JsonArray) j).size();
    }
}
