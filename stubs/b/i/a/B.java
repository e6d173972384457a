// Class under AndroidX Fragment's shortened name for FragmentTransaction: hands on to the real one.
package b.i.a;

import androidx.fragment.app.FragmentTransaction;

public class B {
    final FragmentTransaction tx;

    B(FragmentTransaction tx) { this.tx = tx; }

    public B b(int containerId, h fragment, String tag) { tx.replace(containerId, fragment, tag); return this; }
    public int b() { return tx.commit(); }
}
