// Stand-in for Play-services Tasks' Task under its shortened name: an already completed task that
// calls each listener on the main looper.
package c.b.a.a.h;

import android.os.Handler;
import android.os.Looper;

public class g<T> {
    final T result;
    final Exception error;

    public g(T result, Exception error) { this.result = result; this.error = error; }

    public g<T> a(c_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }

    public boolean e() { return error == null; }
    public T b() { return result; }
    public Exception a() { return error; }
}
