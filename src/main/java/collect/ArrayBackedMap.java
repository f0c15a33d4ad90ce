package collect;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * A fixed, read-only map kept as one array of keys alternating with their values, in the order
 * they were given. Lookups scan the array; the maps built this way are small (a few dozen
 * entries at most).
 */
public final class ArrayBackedMap<K, V> extends AbstractMap<K, V> {

    private final Object[] alternatingKeysAndValues;
    private final int size;

    private ArrayBackedMap(Object[] alternatingKeysAndValues, int size) {
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.size = size;
    }

    /**
     * Takes the first [size] key/value pairs of the array (key at 2i, value at 2i+1). Null keys or
     * values and repeated keys are refused. The builder the array came from, when there is one,
     * is not kept.
     */
    public static <K, V> ArrayBackedMap<K, V> create(int size, Object[] alternatingKeysAndValues, Object builder) {
        CollectionChecks.checkNonNegative(size, "size");
        if (alternatingKeysAndValues.length < 2 * size) {
            throw new IllegalArgumentException("expected " + size + " entries but the array holds "
                    + alternatingKeysAndValues.length / 2);
        }
        for (int i = 0; i < size; i++) {
            Object key = alternatingKeysAndValues[2 * i];
            CollectionChecks.checkEntryNotNull(key, alternatingKeysAndValues[2 * i + 1]);
            for (int j = 0; j < i; j++) {
                if (key.equals(alternatingKeysAndValues[2 * j])) {
                    throw new IllegalArgumentException("Multiple entries with same key: " + key);
                }
            }
        }
        return new ArrayBackedMap<>(alternatingKeysAndValues, size);
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public V get(Object key) {
        int index = indexOf(key);
        return index < 0 ? null : (V) alternatingKeysAndValues[2 * index + 1];
    }

    private int indexOf(Object key) {
        if (key == null) {
            return -1;
        }
        for (int i = 0; i < size; i++) {
            if (key.equals(alternatingKeysAndValues[2 * i])) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return new AbstractSet<Map.Entry<K, V>>() {
            @Override
            public Iterator<Map.Entry<K, V>> iterator() {
                return new Iterator<Map.Entry<K, V>>() {
                    private int next = 0;

                    @Override
                    public boolean hasNext() {
                        return next < size;
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public Map.Entry<K, V> next() {
                        if (next >= size) {
                            throw new NoSuchElementException();
                        }
                        int i = next++;
                        return new AbstractMap.SimpleImmutableEntry<>(
                                (K) alternatingKeysAndValues[2 * i], (V) alternatingKeysAndValues[2 * i + 1]);
                    }
                };
            }

            @Override
            public int size() {
                return size;
            }
        };
    }
}
