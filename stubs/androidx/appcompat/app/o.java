// Class under AppCompat's shortened name for AppCompatActivity: the real AppCompatActivity with
// the shortened setSupportActionBar (a), getSupportActionBar (j) and getSupportFragmentManager (e).
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;

public class o extends AppCompatActivity {
    public void a(Toolbar toolbar) { setSupportActionBar(toolbar); }
    public a_2 j() { return new a_2(getSupportActionBar()); }
    public b.i.a.m e() { return new b.i.a.m(getSupportFragmentManager()); }
}
