/*
 * Live Set view of an ArrayMap2's keys: reads, removals and clear go straight to the map, while
 * add and addAll throw UnsupportedOperationException. Iteration uses an ArrayMapIterator of kind
 * 0, and retainAll and toArray(Object[]) reuse the map's retainKeys and toArrayColumn.
 */
package util.arraymap2;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

final public class ArrayMapKeySet
implements Set {

    public final ArrayMap2 map;

    public ArrayMapKeySet(ArrayMap2 map) {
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

    public boolean contains(Object key) {
        return map.containsKey(key) == true;
    }

    public boolean containsAll(Collection keys) {
        Iterator iterator = ((Iterable) keys).iterator();
        while (iterator.hasNext()) {
            Object key = (Object) iterator.next();
            if (map.containsKey(key) == false) {
                return false;
            }
        }
        return true;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof Set) {
            try {
                Set that = (Set) other;
                // Equal when the sizes match and every element of the other set is a key here; a
                // ClassCastException or NullPointerException from containsAll counts as unequal.
                if (size() == that.size() && containsAll((Collection) that)) {
                    return true;
                }
            } catch (NullPointerException | ClassCastException ign) {
                return false;
            }
            return false;
        } else return false;
    }

    public int hashCode() {
        int result = 0;
        ArrayMap arrayMap = map;
        // Sums key hashes from the last index down to 0, with null keys adding 0, as the Set
        // contract requires. The sum wraps on overflow, and an empty map returns 0 because i
        // starts at -1.
        int i = arrayMap.size - 1;
        if (i >= 0) {
            do {
               int index = i;
                Object key = arrayMap.keyAt(index);
                result += key == null ? 0 : key.hashCode();

                if (index == 0) {
                    break;
                }
                --i;
            } while (true);
        }
        return result;
    }

    public boolean isEmpty() {
        return  map.isEmpty();
    }

    public Iterator iterator() {
        return new ArrayMapIterator(map, 0);
    }

    public boolean remove(Object key) {
        ArrayMap arrayMap = map;
        int index = arrayMap.indexOfKey(key);
        if (index >= 0) {
             arrayMap.removeAt(index);
            return true;
        } else {
            return false;
        }
    }

    public boolean removeAll(Collection from) {
        int oldSize = map.size;
       Iterator eachOldKey = from.iterator();

        while (eachOldKey.hasNext()) {
            // Removing an absent or repeated key changes nothing, so the size comparison below
            // reports whether any key left.
            map.remove(eachOldKey.next());
        }
        return oldSize != map.size;
    }

    public boolean retainAll(Collection elements) {
        return map.retainKeys(elements);
    }

    public int size() {
        return map.size;
    }

    /**
     * Returns a new Object array of exactly size keys, in index order.
     */
    public Object[] toArray() {
        ArrayMap arrayMap = map;
        int count = arrayMap.size;
        Object[] desc = new Object[count];

        for (int i = 0; i < count; i++) {
            desc[i] =   arrayMap.keyAt(i);
        }
        return desc;
    }

    public Object[] toArray(Object[]  array) {
        return map.toArrayColumn(0, array);
    }




}
