/*
 * A live entry of a CompactHashMap that keeps its key fixed and caches the slot where that key
 * sits in the map's arrays. Reads and writes go straight to the map's delegate map when one
 * exists; otherwise refreshIndex re-finds the slot first, because the map's contents may have
 * changed since the entry was made.
 */
package app.shared;

import java.util.Map;

import app.util.EqualityHelper;

public final class IndexedMapEntry extends AbstractMapEntry {
    public final CompactHashMap table;
    public final Object key;
    public int index;

    public IndexedMapEntry(CompactHashMap table, int index) {
        super(0);
        this.table = table;
        Object sentinel = CompactHashMap.NOT_FOUND;
        key = table.keyArray()[index];
        this.index = index;
    }

    /**
     * The cached slot is used only if it is not -1, is below size() and still holds an equal key;
     * otherwise indexOf looks the key up again, and -1 then means the key is gone.
     */
    public final void refreshIndex() {
        int i = index;
        Object key = this.key;
        CompactHashMap hashMap = table;
        if (i == -1 || i >= hashMap.size() || !EqualityHelper.areEqual(key, hashMap.keyArray()[index])) {
            Object sentinel = CompactHashMap.NOT_FOUND;
            index = hashMap.indexOf(key);
        }
    }

    public Object getKey() {
        return key;
    }

    public Object getValue() {
        CompactHashMap hashMap = table;
        Map delegate = hashMap.delegateOrNull();
        if (delegate != null) {
            return delegate.get(key);
        }

        refreshIndex();
        int i = index;
        if (i == -1) {
            return null;
        }
        return hashMap.valueArray()[i];
    }

    public Object setValue(Object obj) {
        CompactHashMap hashMap = table;
        Map delegate = hashMap.delegateOrNull();
        Object key = this.key;
        if (delegate != null) {
            return delegate.put(key, obj);
        }

        refreshIndex();
        int i = index;
        // If the key was removed in the meantime, writing re-inserts it with put and reports null
        // as the old value.
        if (i == -1) {
            hashMap.put(key, obj);
            return null;
        }
        Object previous = hashMap.valueArray()[i];
        hashMap.valueArray()[index] = obj;
        return previous;
    }
}
