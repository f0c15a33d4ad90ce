/*
 * Gives a CompactHashMap a Set view over either its entries or its keys, chosen by the mode fixed
 * at construction. Each lookup, iteration or removal first asks the map for its delegate map; when
 * there is one, the call is forwarded to that map's entrySet or keySet, and only otherwise does
 * the view work on the map's own key, value and entry arrays. Clearing or sizing the view acts on
 * the whole map in both modes, so the view keeps no state beyond the map and the mode.
 */
package app.shared;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import app.util.EqualityHelper;
import app.util.HashTableOps;

/**
 * Entry set (mode 0) or key set (any other mode) view of a CompactHashMap.
 */
public final class MapView extends AbstractSet {
    /**
     * 0 selects entry-set behaviour; every other value, negative ones included, selects the
     * key-set behaviour.
     */
    public final int mode;
    public final CompactHashMap source;

    public MapView(CompactHashMap compactHashMap, int i) {
        this.mode = i;
        this.source = compactHashMap;
    }

    public final void clear() {
        switch (this.mode) {
            case 0:
                this.source.clear();
                return;
            default:
                this.source.clear();
                return;
        }
    }

    public final boolean contains(Object obj) {
        switch (this.mode) {
            case 0:
                CompactHashMap hashMap = this.source;
                Map delegate = hashMap.delegateOrNull();
                if (delegate != null) {
                    return delegate.entrySet().contains(obj);
                }

                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    // An entry counts as present only if its key is found and the stored value
                    // equals its value, so an entry (k, 1) is absent when the map holds k mapped
                    // to 2.
                    int index = hashMap.indexOf(entry.getKey());
                    if (index != -1 && EqualityHelper.areEqual(hashMap.valueArray()[index], entry.getValue())) {
                        return true;
                    }
                }
                return false;
            default:
                return this.source.containsKey(obj);
        }
    }

    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                CompactHashMap hashMap = this.source;
                Map delegate = hashMap.delegateOrNull();
                // The CompactHashIterator argument differs by mode: 1 here for entries, 0 below
                // for keys.
                return delegate != null ? delegate.entrySet().iterator() : new CompactHashIterator(hashMap, 1);
            default:
                CompactHashMap keyOwner = this.source;
                Map keyDelegate = keyOwner.delegateOrNull();
                return keyDelegate != null ? keyDelegate.keySet().iterator() : new CompactHashIterator(keyOwner, 0);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        switch (this.mode) {
            case 0:
                CompactHashMap hashMap = this.source;
                Map delegate = hashMap.delegateOrNull();
                if (delegate != null) {
                    return delegate.entrySet().remove(obj);
                }

                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    // While needsAllocArrays reports true no lookup is tried and the removal
                    // answers false.
                    if (!hashMap.needsAllocArrays()) {
                        int mask = hashMap.hashTableMask();
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        Object table = hashMap.hashTable;
                        Objects.requireNonNull(table);
                        // removeEntry needs both the key and the value to match; it returns the
                        // matching slot or -1, and only a found slot leads to moveLastEntry, the
                        // count drop and the metadata change.
                        int entryIndex = HashTableOps.removeEntry(key, value, mask, table, hashMap.entryArray(), hashMap.keyArray(), hashMap.valueArray());
                        if (entryIndex != -1) {
                            hashMap.moveLastEntry(entryIndex, mask);
                            hashMap.entryCount--;
                            hashMap.metadata += 32;
                            return true;
                        }
                    }
                }
                return false;
            default:
                CompactHashMap keyOwner = this.source;
                Map keyDelegate = keyOwner.delegateOrNull();
                // removeKey signals an absent key with the NOT_FOUND sentinel, so the identity
                // comparison yields the boolean that Set.remove must return.
                return keyDelegate != null ? keyDelegate.keySet().remove(obj) : keyOwner.removeKey(obj) != CompactHashMap.NOT_FOUND;
        }
    }

    public final int size() {
        switch (this.mode) {
            case 0:
                return this.source.size();
            default:
                return this.source.size();
        }
    }
}
