// Interface under Ion's shortened name: com.koushikdutta.ion.builder.MultipartBodyBuilder.
package c.c.b.b;

public interface q {
    q a(String name, String value);

    q a(c.c.a.c.a.l part);
}
