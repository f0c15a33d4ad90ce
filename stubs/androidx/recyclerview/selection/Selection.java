// Stand-in for androidx.recyclerview.selection.Selection (AndroidX recyclerview-selection, served only
// from Google's repository): the read-only set of keys a SelectionTracker holds, in selection order.
package androidx.recyclerview.selection;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class Selection<K> implements Iterable<K> {
    final Set<K> mSelection;

    Selection() {
        mSelection = new LinkedHashSet<>();
    }

    Selection(Set<K> keys) {
        mSelection = keys;
    }

    public boolean contains(K key) {
        return mSelection.contains(key);
    }

    @Override
    public Iterator<K> iterator() {
        return java.util.Collections.unmodifiableSet(mSelection).iterator();
    }

    public int size() {
        return mSelection.size();
    }

    public boolean isEmpty() {
        return mSelection.isEmpty();
    }

    @Override
    public String toString() {
        return "Selection{" + mSelection + "}";
    }
}
