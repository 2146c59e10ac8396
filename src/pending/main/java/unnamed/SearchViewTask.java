/*
 * Runnable that acts on a SearchView by action code. Action 0 calls u on the view; any other value
 * passes null to changeData when the view's w0 field holds a QuerySuggestionsAdapter, and
 * otherwise does nothing.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

public final class SearchViewTask implements Runnable {
    public final int action;
    public final SearchView searchView;

    public SearchViewTask(SearchView searchView, int i) {
        this.action = i;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        int i = this.action;
        SearchView searchView = this.searchView;
        switch (i) {
            case 0:
                searchView.u();
                return;
            default:
                QueryAdapter adapter = searchView.w0;
                if (adapter instanceof QuerySuggestionsAdapter) {
                    adapter.changeData(null);
                    return;
                }
                return;
        }
    }
}
