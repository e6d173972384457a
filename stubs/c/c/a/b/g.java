// Interface under AndroidAsync's shortened name: com.koushikdutta.async.future.FutureCallback.
package c.c.a.b;

public interface g<T> {
    void a(Exception e, T result);
}
