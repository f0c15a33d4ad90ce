/*
 * Live Collection view of an ArrayMap2's values: lookups scan values through indexOfValue and
 * valueAt, removals delete the whole entry from the map, and adding throws
 * UnsupportedOperationException. Iteration uses an ArrayMapIterator of kind 1.
 */
package util.arraymap2;

import java.util.Collection;
import java.util.Iterator;

final public class ArrayMapValues
implements Collection
{
    public final ArrayMap2 map;

    public ArrayMapValues(ArrayMap2 map) {
        this.map = map;
    }

    public boolean add(Object e) {
        throw new UnsupportedOperationException();
    }

    public boolean addAll(Collection from) {
        throw new UnsupportedOperationException();
    }

    public void clear() {
        map.clear();
    }

    public boolean contains(Object value) {
        return map.indexOfValue(value) >= 0;
    }

    public boolean containsAll(Collection values) {
        Iterator iterator = ((Iterable) values).iterator();
        while (iterator.hasNext()) {
            Object value = iterator.next();
            if (contains(value) == false) {
                return false;
            }
        }
        return true;
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public Iterator iterator() {
        return (Iterator) (new ArrayMapIterator(map, 1));
    }

    public boolean remove(Object value) {
        ArrayMap arrayMap = map;
        // Only the entry at the index indexOfValue returns is removed, so other entries holding an
        // equal value stay.
        int index = arrayMap.indexOfValue(value);
        if (index >= 0) {
            arrayMap.removeAt(index);
            return true;
        }
        return false;
    }

    public boolean removeAll(Collection from) {
        ArrayMap arrayMap = map;
        boolean didRemove = false;
        int i = 0;
        for (int count = arrayMap.size; i < count; i++) {
            if (from.contains(arrayMap.valueAt(i)) == true) {
                arrayMap.removeAt(i);
                didRemove = true;
                // After removeAt the next entry shifts into slot i, so i and count step back to
                // test it. Example: for values a, a, b and from holding a, index 0 is removed
                // twice, then b is kept, leaving one entry.
                i--;
                count--;
            }
        }
        return didRemove;
    }

    public boolean retainAll(Collection elements) {
        ArrayMap arrayMap = map;
        boolean didRemove = false;
        int i = 0;
        for (int count = arrayMap.size; i < count; i++) {
            // Same shifting rule as removeAll, with the test inverted to drop the values the given
            // collection lacks.
            if (elements.contains(arrayMap.valueAt(i)) == false) {
                arrayMap.removeAt(i);
                didRemove = true;
                i--;
                count--;
            }
        }
        return didRemove;
    }

    public int size() {
        return map.size;
    }

    public Object[] toArray() {
        ArrayMap arrayMap = map;
        int count = arrayMap.size;
        Object[] desc = new Object[count];
        for (int i = 0; i < count; i++) {
            desc[i] = arrayMap.valueAt(i);
        }
        return desc;
    }

    public Object[] toArray(Object[] array) {
        // Offset 1 selects the value column of the map's array.
        return map.toArrayColumn(1, array);
    }
}
