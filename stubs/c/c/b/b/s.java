// Interface under Ion's shortened name: com.koushikdutta.ion.builder.UrlEncodedBuilder.
package c.c.b.b;

public interface s {
    s b(String name, String value);
}
