// Stand-in for androidx.recyclerview.selection.DefaultSelectionTracker (AndroidX recyclerview-selection,
// served only from Google's repository): the tracker that SelectionTracker.Builder builds. It holds the
// selected keys in selection order and notifies each observer of every change.
package androidx.recyclerview.selection;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Keeps the selected keys in a LinkedHashSet, so iteration follows selection order. It asks the
 * predicate before each change and reports each per-key change to the observers before the summary
 * onSelectionChanged call.
 */
class DefaultSelectionTracker<K> extends SelectionTracker<K> {
    private final Selection<K> mSelection = new Selection<>(new LinkedHashSet<K>());
    private final List<SelectionObserver<K>> mObservers = new ArrayList<>();
    private final String mSelectionId;
    private final ItemKeyProvider<K> mKeyProvider;
    private final SelectionPredicate<K> mSelectionPredicate;

    DefaultSelectionTracker(String selectionId, ItemKeyProvider<K> keyProvider,
            SelectionPredicate<K> selectionPredicate) {
        mSelectionId = selectionId;
        mKeyProvider = keyProvider;
        mSelectionPredicate = selectionPredicate;
    }

    @Override
    public void addObserver(SelectionObserver<K> observer) {
        if (observer == null) {
            throw new NullPointerException("observer");
        }
        mObservers.add(observer);
    }

    @Override
    public boolean hasSelection() {
        return !mSelection.isEmpty();
    }

    @Override
    public Selection<K> getSelection() {
        return mSelection;
    }

    @Override
    public boolean isSelected(K key) {
        return mSelection.contains(key);
    }

    @Override
    public boolean select(K key) {
        if (mSelection.contains(key) || !mSelectionPredicate.canSetStateForKey(key, true)) {
            return false;
        }
        if (!mSelectionPredicate.canSelectMultiple() && hasSelection()) {
            // Single selection: the new key replaces the old one.
            for (K old : new ArrayList<>(mSelection.mSelection)) {
                mSelection.mSelection.remove(old);
                notifyItemChanged(old, false);
            }
        }
        mSelection.mSelection.add(key);
        notifyItemChanged(key, true);
        notifySelectionChanged();
        return true;
    }

    @Override
    public boolean deselect(K key) {
        if (!mSelection.contains(key) || !mSelectionPredicate.canSetStateForKey(key, false)) {
            return false;
        }
        mSelection.mSelection.remove(key);
        notifyItemChanged(key, false);
        notifySelectionChanged();
        return true;
    }

    @Override
    public boolean setItemsSelected(Iterable<K> keys, boolean selected) {
        boolean changed = false;
        for (K key : keys) {
            if (selected == mSelection.contains(key) || !mSelectionPredicate.canSetStateForKey(key, selected)) {
                continue;
            }
            if (selected) {
                if (!mSelectionPredicate.canSelectMultiple() && hasSelection()) {
                    break;
                }
                mSelection.mSelection.add(key);
            } else {
                mSelection.mSelection.remove(key);
            }
            notifyItemChanged(key, selected);
            changed = true;
        }
        // The library's setItemsSelected calls notifySelectionChanged even when nothing changed.
        // This stub calls it only when at least one key changed state.
        if (changed) {
            notifySelectionChanged();
        }
        return changed;
    }

    @Override
    public boolean clearSelection() {
        if (!hasSelection()) {
            return false;
        }
        List<K> cleared = new ArrayList<>(mSelection.mSelection);
        mSelection.mSelection.clear();
        for (K key : cleared) {
            notifyItemChanged(key, false);
        }
        notifySelectionRefresh();
        notifySelectionChanged();
        return true;
    }

    RecyclerView.AdapterDataObserver dataObserver() {
        return new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                dropKeysNoLongerPresent();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                dropKeysNoLongerPresent();
            }
        };
    }

    private void dropKeysNoLongerPresent() {
        boolean changed = false;
        for (K key : new ArrayList<>(mSelection.mSelection)) {
            if (mKeyProvider.getPosition(key) == RecyclerView.NO_POSITION) {
                mSelection.mSelection.remove(key);
                notifyItemChanged(key, false);
                changed = true;
            }
        }
        if (changed) {
            notifySelectionChanged();
        }
    }

    private void notifyItemChanged(K key, boolean selected) {
        for (SelectionObserver<K> observer : new ArrayList<>(mObservers)) {
            observer.onItemStateChanged(key, selected);
        }
    }

    private void notifySelectionRefresh() {
        for (SelectionObserver<K> observer : new ArrayList<>(mObservers)) {
            observer.onSelectionRefresh();
        }
    }

    private void notifySelectionChanged() {
        for (SelectionObserver<K> observer : new ArrayList<>(mObservers)) {
            observer.onSelectionChanged();
        }
    }

    @Override
    public String toString() {
        return "SelectionTracker{" + mSelectionId + ", " + mSelection + "}";
    }
}
