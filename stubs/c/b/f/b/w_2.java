// Interface under a shortened library name: the second form of the request-done callback
// (same shape as AndroidAsync's FutureCallback); c.c.a.b.e delivers Ion's results to it.
package c.b.f.b;

public interface w_2<T> {
    void onCompleted(Exception e, T result);
}
