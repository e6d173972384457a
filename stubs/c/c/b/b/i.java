// Interface under Ion's shortened name: a url-encoded builder that also gives the reply future
// (Ion's Builders.Any.U): d() reads the reply as a Gson object, b() as a String.
package c.c.b.b;

public interface i extends s {
    c.c.a.b.e<com.google.gson.JsonObject> d();

    c.c.a.b.e<String> b();
}
