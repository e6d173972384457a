/*
 * When a query is submitted, builds a ResultActivity intent with the text as "keyword" and hands
 * it to the fragment's a method, then empties, collapses and unfocuses the search view. Changes to
 * the text while typing are ignored.
 */
package app.fragment;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import com.school.eduschool.app.ResultActivity;

class SearchQueryListener
implements SearchView.OnQueryTextListener {

    SearchQueryListener(ReportFragment fragment, SearchView searchView) {
        this.fragment = fragment;
        this.searchView = searchView;
    }

    public boolean onQueryTextChange(String query) {return false;}

    public boolean onQueryTextSubmit(String query) {
        Intent intent = new Intent(this.fragment.d(), ResultActivity.class);
        intent.putExtra("keyword", query);
        this.fragment.a(intent);
        // setQuery with false clears the text without firing another submit. Returning false lets
        // the SearchView go on with its default handling after this listener.
        this.searchView.setQuery("", false);
        this.searchView.setIconified(true);
        this.searchView.clearFocus();
        return false;
    }

    final ReportFragment fragment;
    final SearchView searchView;
}
