// Interface under Ion's shortened name: com.koushikdutta.ion.builder.RequestBuilder.
package c.c.b.b;

public interface r {
    r a(int timeoutMs);

    r a(c.c.b.Z uploadProgress);

    r a(String logTag, int logLevel);

    r e();
}
