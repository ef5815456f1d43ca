/*
 * Filters the history and bookmark lists on the Filter's worker thread, keeping up to ten entries
 * whose url or title contains the typed text, then hands the result to the UI thread, where it
 * replaces the shown list. History is reread on every filtering pass, bookmarks only through
 * updatePreferences.
 */
package com.quabetra.webpresenter.browser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Suggestions for the url field: history entries and bookmarks whose url or title contains the
 * typed text.
 */
public class UrlSuggestionAdapter extends BaseAdapter implements Filterable {
    /**
     * The cap covers history and bookmarks together; history is searched first, so it can take
     * every slot.
     */
    private static final int MAX_SUGGESTIONS = 10;

    final Context context;
    // Replaced, never changed in place, so the filter's thread can read them
    private List<Bookmark> history = new ArrayList<Bookmark>();
    private List<Bookmark> bookmarks = new ArrayList<Bookmark>();
    private List<Bookmark> suggestions = new ArrayList<Bookmark>();
    private Filter filter;

    public UrlSuggestionAdapter(Context context, boolean overlayShown) {
        // overlayShown is not read: the suggestions look the same either way
        this.context = context;
        updatePreferences();
        refreshData();
    }

    // Reloads the bookmarks.
    public void updatePreferences() {
        // Reads the whole bookmark store named "bookmarks" and swaps in the new list.
        bookmarks = new BookmarkStore(context, "bookmarks").getBookmarks(false, "");
    }

    // Reloads the history.
    public void refreshData() {
        HistoryDatabase database = new HistoryDatabase(context);
        history = database.getHistory();
        // The helper is closed as soon as the list is read; the returned list stays usable.
        database.close();
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Bookmark item = suggestions.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getUrl());
        return view;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new SuggestionFilter();
        }
        return filter;
    }

    private class SuggestionFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Bookmark> found = new ArrayList<Bookmark>();
            // Pages visited since the last resume are suggested too.
            refreshData();
            // A null constraint gives no suggestions, while an empty one matches everything, as
            // every string contains "", so the first ten history entries show.
            if (constraint != null) {
                String text = constraint.toString().toLowerCase();
                Set<String> urls = new HashSet<String>();
                // History before bookmarks: a url found in both shows its history title, and the
                // shared url set drops the bookmark copy.
                addMatches(history, text, urls, found);
                addMatches(bookmarks, text, urls, found);
            }
            FilterResults results = new FilterResults();
            results.values = found;
            results.count = found.size();
            return results;
        }

        private void addMatches(List<Bookmark> items, String text, Set<String> urls, List<Bookmark> found) {
            for (Bookmark item : items) {
                // Stops as soon as ten are found, so the bookmark pass returns at once when
                // history filled the list.
                if (found.size() >= MAX_SUGGESTIONS) return;
                String url = item.getUrl();
                String title = item.getTitle();
                if (url == null || urls.contains(url)) continue;
                // Both sides are lowercased, so typing "Wiki" matches a url containing
                // "wikipedia"; an entry without a title is matched by its url alone.
                if (url.toLowerCase().contains(text) || (title != null && title.toLowerCase().contains(text))) {
                    urls.add(url);
                    found.add(item);
                }
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; the list is replaced whole before the adapter redraws.
            suggestions = (List<Bookmark>) results.values;
            notifyDataSetChanged();
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // A chosen suggestion fills the field with its url, not its title.
            return ((Bookmark) resultValue).getUrl();
        }
    }
}
