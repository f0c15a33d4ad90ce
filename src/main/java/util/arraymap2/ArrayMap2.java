/*
 * Adds the java.util.Map collection views and bulk operations on top of ArrayMap, whose array
 * holds each key at an even slot with its value right after it. The key set, values and entry set
 * are each created lazily, then cached, and each is a live view that reads and removes through
 * this map. retainKeys and toArrayColumn serve those views for retainAll and toArray.
 */
package util.arraymap2;

import androidx.datastore.preferences.protobuf.X_2;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ArrayMap2 extends ArrayMap implements Map {


    public ArrayMapKeySet keySetView;
    public ArrayMapValues valuesView;
    public X_2 entrySetView;

    public ArrayMap2(ArrayMap2 other) {
        this.copyFrom((ArrayMap)other);
    }

    public ArrayMap2() {
        super();
    }

    public ArrayMap2(int initialCapacity) {
        super(initialCapacity);
    }


    public Set entrySet() {

        X_2 view = this.entrySetView;
        if (view == null) {
            view = new X_2(this,2);
            this.entrySetView = view;
        }

        return  view;
    }



    public Set keySet() {
        ArrayMapKeySet view = this.keySetView;
        if (view == null) {
            view = new ArrayMapKeySet(this);
            this.keySetView = view;
        }

        return (Set)view;
    }

    public final boolean retainKeys(Collection elements) {
        int oldSize = size;
        // Walks from the last index down, so removeAt shifting later entries left never skips one
        // not yet visited.
        for (int i = oldSize - 1; i >= 0; --i) {
            Object key = keyAt(i);
            if (elements.contains(key) == false) {
                removeAt(i);
            }
        }
        return oldSize != size;
    }

    public final Object[] toArrayColumn(int offset, Object[] array)   {
        int count = size;
        if (array.length < count) {
            Object[] newArray = (Object[]) Array.newInstance(array.getClass().getComponentType(), count);
            array = newArray;
        }

        int index = 0;
        while (index < count) {
            // Offset 0 picks keys and 1 picks values; for index 2 and offset 1 this reads
            // array[5].
            array[index] = this.array[(index << 1) + offset];
            ++index;
        }
        // A caller array larger than the map gets null just after the last element, as
        // Collection.toArray specifies.
        if (array.length > count) {
            array[count] = null;
        }
        return array;
    }

    public void putAll(Map from) {


        int oldSize = size;
        // Asks for room for the old size plus the incoming count before any put, an upper bound
        // when some keys already exist.
        ensureCapacity(from.size() + oldSize);

        Iterator eachFrom = from.entrySet().iterator();
        while (eachFrom.hasNext()) {
            Map.Entry fromEntry = (Map.Entry) eachFrom.next();
            put(fromEntry.getKey(), fromEntry.getValue());
        }

    }


    public Collection values() {
        ArrayMapValues view = this.valuesView;
        if (view == null) {
            view = new ArrayMapValues(this);
            this.valuesView = view;
        }

        return (Collection)view;
    }






}
