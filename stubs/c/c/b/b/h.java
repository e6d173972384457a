// Interface under Ion's shortened name: a multipart builder that also gives the reply future
// (Ion's Builders.Any.M); b() reads the reply as a String.
package c.c.b.b;

public interface h {
    c.c.a.b.e<String> b();
}
