// Class under AndroidX Fragment's shortened name for FragmentManager: hands on to the real manager.
package b.i.a;

import androidx.fragment.app.FragmentManager;

public class m {
    public final FragmentManager manager;

    public m(FragmentManager manager) { this.manager = manager; }

    public B a() { return new B(manager.beginTransaction()); }
}
