// Stand-in for Play-services Tasks' OnCompleteListener under its shortened name.
package c.b.a.a.h;

public interface c_2<T> {
    void a(g<T> task);
}
