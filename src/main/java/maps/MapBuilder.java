package maps;

import java.util.Arrays;

import collect.ArrayBackedMap;
import collect.CollectionChecks;

/**
 * Collects key/value pairs in the order they are put and builds a read-only ArrayBackedMap of
 * them. The expected size only sizes the first array; more entries grow it.
 */
public final class MapBuilder {

    private Object[] alternatingKeysAndValues;
    private int size;

    public MapBuilder(int expectedSize) {
        this.alternatingKeysAndValues = new Object[2 * CollectionChecks.checkNonNegative(expectedSize, "expectedSize")];
    }

    public MapBuilder put(Object key, Object value) {
        CollectionChecks.checkEntryNotNull(key, value);
        if (2 * (size + 1) > alternatingKeysAndValues.length) {
            alternatingKeysAndValues = Arrays.copyOf(alternatingKeysAndValues, Math.max(4, 4 * (size + 1)));
        }
        alternatingKeysAndValues[2 * size] = key;
        alternatingKeysAndValues[2 * size + 1] = value;
        size++;
        return this;
    }

    public <K, V> ArrayBackedMap<K, V> build() {
        return ArrayBackedMap.create(size, alternatingKeysAndValues, this);
    }
}
