// Stand-in for androidx.appcompat.view.menu.MenuBuilder (AndroidX appcompat, not served here):
// the menu a popup shows, kept with the context it was made in and the titles of its items.
package androidx.appcompat.view.menu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MenuBuilder {
    private final Context context;
    private final List<CharSequence> titles = new ArrayList<>();

    public MenuBuilder(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Adds an item with the given title. */
    public void add(CharSequence title) {
        titles.add(title);
    }

    /** The titles of the items, in the order they were added. */
    public List<CharSequence> getTitles() {
        return titles;
    }
}
