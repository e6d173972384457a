// Class under AppCompat's shortened name for ActionBar: hands on to the real ActionBar.
package androidx.appcompat.app;

public class a_2 {
    final ActionBar bar;

    a_2(ActionBar bar) { this.bar = bar; }

    public void a(CharSequence title) { bar.setTitle(title); }
    public void d(boolean homeAsUp) { bar.setDisplayHomeAsUpEnabled(homeAsUp); }
}
