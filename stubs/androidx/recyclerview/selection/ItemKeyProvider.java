// Stand-in for androidx.recyclerview.selection.ItemKeyProvider (AndroidX recyclerview-selection, served
// only from Google's repository): maps between adapter positions and the stable keys of the selection.
package androidx.recyclerview.selection;

public abstract class ItemKeyProvider<K> {
    public static final int SCOPE_MAPPED = 0;
    public static final int SCOPE_CACHED = 1;

    protected ItemKeyProvider(int scope) {
        if (scope != SCOPE_MAPPED && scope != SCOPE_CACHED) {
            throw new IllegalArgumentException("Unknown scope " + scope);
        }
    }

    /** The key of the item at this adapter position, or null when there is none. */
    public abstract K getKey(int position);

    /** The adapter position of the item with this key, or RecyclerView.NO_POSITION. */
    public abstract int getPosition(K key);
}
