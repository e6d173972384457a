// Stand-in for a month-year picker dialog fragment (no registry serves it), under its shortened
// name: b(month, year) makes one, a(listener) sets who hears the choice, a(manager, tag) shows it.
package c.a.a.a;

import android.app.Dialog;
import android.os.Bundle;

public class c_2 extends b.i.a.d_2 {
    int month, year;
    b_2.a_2 listener;

    public static c_2 b(int month, int year) {
        c_2 f = new c_2();
        f.month = month;
        f.year = year;
        return f;
    }

    public void a(b_2.a_2 listener) { this.listener = listener; }

    @Override public Dialog n(Bundle state) { return new b_2(k(), month, year, listener); }
}
