// Stand-in for androidx.recyclerview.selection.SelectionTracker (AndroidX recyclerview-selection, served
// only from Google's repository): keeps the keys selected in a RecyclerView, asks a SelectionPredicate
// before each change, and tells its observers of every change and the adapter of each item that changes.
// A long press on a row selects its item; while something is selected, a tap on a row toggles its item.
package androidx.recyclerview.selection;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectionTracker<K> {

    public abstract void addObserver(SelectionObserver<K> observer);

    public abstract boolean hasSelection();

    public abstract Selection<K> getSelection();

    public abstract boolean isSelected(K key);

    public abstract boolean select(K key);

    public abstract boolean deselect(K key);

    public abstract boolean setItemsSelected(Iterable<K> keys, boolean selected);

    public abstract boolean clearSelection();

    /** Told when keys are selected or deselected. */
    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {
        }

        public void onSelectionRefresh() {
        }

        public void onSelectionChanged() {
        }

        public void onSelectionRestored() {
        }
    }

    /** Decides whether an item may change its selected state. */
    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    /** Puts a tracker together for one RecyclerView. */
    public static final class Builder<K> {
        private final String mSelectionId;
        private final RecyclerView mRecyclerView;
        private final ItemKeyProvider<K> mKeyProvider;
        private final ItemDetailsLookup<K> mDetailsLookup;
        private final StorageStrategy<K> mStorage;
        private SelectionPredicate<K> mSelectionPredicate = new SelectionPredicate<K>() {
            @Override
            public boolean canSetStateForKey(K key, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSetStateAtPosition(int position, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSelectMultiple() {
                return true;
            }
        };

        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            if (selectionId == null || selectionId.trim().isEmpty()) {
                throw new IllegalArgumentException("selectionId is empty");
            }
            mSelectionId = selectionId;
            mRecyclerView = recyclerView;
            mKeyProvider = keyProvider;
            mDetailsLookup = detailsLookup;
            mStorage = storage;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            if (predicate == null) {
                throw new NullPointerException("predicate");
            }
            mSelectionPredicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            DefaultSelectionTracker<K> tracker =
                    new DefaultSelectionTracker<>(mSelectionId, mKeyProvider, mSelectionPredicate);
            RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
            if (adapter != null) {
                // Items that go away leave the selection.
                adapter.registerAdapterDataObserver(tracker.dataObserver());
            }
            // An item that is selected or deselected is rebound, so its row shows its state.
            tracker.addObserver(new SelectionObserver<K>() {
                @Override
                public void onItemStateChanged(K key, boolean selected) {
                    int position = mKeyProvider.getPosition(key);
                    RecyclerView.Adapter<?> current = mRecyclerView.getAdapter();
                    if (current != null && position != RecyclerView.NO_POSITION) {
                        current.notifyItemChanged(position);
                    }
                }
            });
            // A long press on a row selects its item, as the library's gesture does; a row that
            // handles its own long click keeps it.
            mRecyclerView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    // While something is selected a tap (the row's click, heard after its own
                    // listener) selects or deselects the row's item.
                    child.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                        @Override
                        public void sendAccessibilityEvent(View row, int eventType) {
                            super.sendAccessibilityEvent(row, eventType);
                            if (eventType != AccessibilityEvent.TYPE_VIEW_CLICKED || !tracker.hasSelection()) return;
                            int position = mRecyclerView.getChildAdapterPosition(row);
                            K key = position == RecyclerView.NO_POSITION ? null : mKeyProvider.getKey(position);
                            if (key != null && !tracker.deselect(key)) tracker.select(key);
                        }
                    });
                    if (child.isLongClickable()) return;
                    child.setOnLongClickListener(row -> {
                        K key = mKeyProvider.getKey(mRecyclerView.getChildAdapterPosition(row));
                        return key != null && tracker.select(key);
                    });
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                }
            });
            return tracker;
        }
    }
}
