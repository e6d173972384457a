/*
 * Forwards every item click, with all four arguments unchanged, to KurikulumFragment.openDetail,
 * which looks up the tapped position in items.
 */
package app.fragment;

import android.view.View;
import android.widget.AdapterView;

class KurikulumItemClickListener
implements android.widget.AdapterView.OnItemClickListener {

    KurikulumItemClickListener(KurikulumFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.openDetail(parent, view, position, id);
    }

    final KurikulumFragment fragment;
}
