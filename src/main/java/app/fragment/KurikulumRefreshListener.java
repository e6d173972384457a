/*
 * Handles a swipe the same way as KurikulumLoadRunnable: online, it reloads with the session
 * "email". Offline, it only shows a notice, because KurikulumResponseHandler is what clears the
 * indicator.
 */
package app.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class KurikulumRefreshListener
implements SwipeRefreshLayout.OnRefreshListener {

    KurikulumRefreshListener(KurikulumFragment fragment) {
        this.fragment = fragment;
    }

    public void onRefresh() {
        if(this.fragment.isOnline()) {
            KurikulumFragment kurikulum = this.fragment;
            kurikulum.loadKurikulum(kurikulum.prefs.getString("email", ""));
        } else {
            this.fragment.showNotice("Maaf tidak ada koneksi internet. Silahkan hidupkan koneksi internet anda.");
        }
    }

    final KurikulumFragment fragment;
}
