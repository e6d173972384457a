// Interface under Ion's shortened name: com.koushikdutta.ion.builder.LoadBuilder.
package c.c.b.b;

public interface o<T> {
    T load(String url);

    T c(String method, String url);
}
