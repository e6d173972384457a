// Interface under Ion's shortened name: com.koushikdutta.ion.ProgressCallback.
package c.c.b;

public interface Z {
    void a(long done, long total);
}
