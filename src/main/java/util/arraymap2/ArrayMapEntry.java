/*
 * Serves as both the iterator and the Map.Entry for entry-set iteration. next returns this same
 * object moved to the next index, so an entry read after a later next call shows the new position.
 * canRemove is set by next and cleared by remove, and while it is false every entry accessor
 * throws IllegalStateException.
 */
package util.arraymap2;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

final public class ArrayMapEntry
implements Iterator, Map.Entry
{
    public final ArrayMap2 map;
    public int index;
    public boolean canRemove;
    /**
     * Holds the last valid index, not the count, and hasNext compares index against it. Example: a
     * map of 3 starts with size 2 and index -1, so next returns indices 0, 1 and 2.
     */
    public int size;

    public ArrayMapEntry(ArrayMap2 map) {
        this.map = map;
        this.size = map.size - 1;
        index = -1;
    }

    public boolean equals(Object obj) {
        if (canRemove == true) {
            if (obj instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                // Keys and values match by identity or by equals, so a null key equals only a null
                // key.
                if (key == map.keyAt(index) || (key != null && key.equals((Object) map.keyAt(index)) == true)) {
                    Object value = entry.getValue();
                    Object mapValue = map.valueAt(index);
                    return value == mapValue || (value != null && value.equals(mapValue) == true);
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
    }

    public Object getKey() {
        if (canRemove == true) {
            return map.keyAt(index);
        } else {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
    }

    public Object getValue() {
        if (canRemove == true) {
            return map.valueAt(index);
        } else {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
    }

    public boolean hasNext() {
        return index < size;
    }

    public int hashCode() {
        if (canRemove == true) {
            Object key = map.keyAt(index);
            Object value = map.valueAt(index);
            // XOR of the key and value hashes, with 0 for null, as Map.Entry.hashCode requires.
            return (key == null ? 0 :
                    key.hashCode()) ^ (value == null ? 0 : value.hashCode());
        } else {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
    }

    public Object next() {
        if (hasNext() == true) {
            index = index + 1;
            canRemove = true;
            return this;
        } else {
            throw new NoSuchElementException();
        }
    }

    public void remove() {
        if (canRemove == true) {
            map.removeAt(index);
            // Stepping index back makes the next call land on the entry that shifted into the
            // removed slot, and the lowered size keeps the last index in step.
            index = index - 1;
            size = size - 1;
            canRemove = false;
        } else {
            throw new IllegalStateException();
        }
    }

    public Object setValue(Object value) {
        if (canRemove == true) {
            return map.setValueAt(index, value);
        } else {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
    }

    public String toString() {
        return getKey() + "=" + getValue();
    }
}
