/*
 * Forwards each item click of an AdapterView to HomeFragment.onGridItemClick, adding the
 * NavigationView fixed at construction.
 */
package app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.navigation.NavigationView;

class NavigationItemClickListener implements AdapterView.OnItemClickListener {
		final HomeFragment host;
		/**
		 * Bound once, so every click passes the same NavigationView.
		 */
		final NavigationView navigationView;

		NavigationItemClickListener(HomeFragment host, NavigationView navigationView) {
			this.host = host;
			this.navigationView = navigationView;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			host.onGridItemClick(parent, view, position, id, navigationView);
		}
	}
