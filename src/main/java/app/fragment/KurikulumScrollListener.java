/*
 * Passes every scroll callback to KurikulumFragment.updateRefreshEnabled, so swiping to refresh
 * works only while the list is at its top. Scroll-state changes are ignored.
 */
package app.fragment;

import android.widget.AbsListView;

class KurikulumScrollListener
implements android.widget.AbsListView.OnScrollListener {

    KurikulumScrollListener(KurikulumFragment fragment) {
        this.fragment = fragment;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.fragment.updateRefreshEnabled(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {}

    final KurikulumFragment fragment;
}
