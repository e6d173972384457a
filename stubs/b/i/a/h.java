// Class under AndroidX Fragment's shortened name: a real androidx Fragment whose shortened
// overridables are called from the real lifecycle callbacks and whose accessors hand on to the real ones.
package b.i.a;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class h extends Fragment {
    public View a(LayoutInflater inflater, ViewGroup container, Bundle state) { return null; }
    public void a(Context context) {}
    public void c(Bundle state) {}
    public void b(Bundle state) {}
    public void N() {}
    public void O() {}
    public void P() {}
    public void a(Menu menu, MenuInflater inflater) {}
    public boolean b(MenuItem item) { return false; }

    @Override public void onAttach(Context context) { super.onAttach(context); a(context); }
    @Override public void onCreate(Bundle state) { super.onCreate(state); c(state); }
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) { return a(inflater, container, state); }
    @Override public void onActivityCreated(Bundle state) { super.onActivityCreated(state); b(state); }
    @Override public void onResume() { super.onResume(); P(); }
    @Override public void onPause() { super.onPause(); O(); }
    @Override public void onDetach() { super.onDetach(); N(); }
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) { a(menu, inflater); }
    @Override public boolean onOptionsItemSelected(MenuItem item) { return b(item); }

    /**
     * Casts the host to o, so any other activity throws ClassCastException, where
     * Fragment.getActivity returns it as is.
     */
    public androidx.appcompat.app.o d() { return (androidx.appcompat.app.o) getActivity(); }
    public Context k() { return getContext(); }
    public Resources u() { return getResources(); }
    public Bundle i() { return getArguments(); }
    public m p() { return new m(getParentFragmentManager()); }
    public void f(boolean hasMenu) { setHasOptionsMenu(hasMenu); }
    public void a(Intent intent) { startActivity(intent); }
    public void m(Bundle args) { setArguments(args); }
}
